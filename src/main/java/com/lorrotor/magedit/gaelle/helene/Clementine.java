/*
 * Opens the picture-in-picture screen. It lists every asset under frames in a horizontal strip
 * handled by Cindy and shows the sara preview in R.id.Container.
 */
package com.lorrotor.magedit.gaelle.helene;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lorrotor.magedit.Emma.lucie;
import com.lorrotor.magedit.LocalBaseActivity;
import com.lorrotor.magedit.R;
import com.lorrotor.magedit.gaelle.Marina.sara;
import com.lorrotor.magedit.gaelle.Victoria.Cindy;

import java.io.IOException;
import java.util.ArrayList;

public class Clementine extends LocalBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pip_main);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ArrayList<lucie> list = new ArrayList<>();
        try {
            for (String name : getAssets().list("frames")) {
                // AssetManager.list returns bare names, so the folder is prefixed to give a path
                // that AssetManager.open accepts. A listing failure leaves the strip empty.
                list.add(new lucie("frames/" + name));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        recyclerView.setAdapter(new Cindy(this, this, list));
        // replace rather than add, so the container never holds two previews.
        getFragmentManager().beginTransaction().replace(R.id.Container, new sara()).commit();
    }
}
