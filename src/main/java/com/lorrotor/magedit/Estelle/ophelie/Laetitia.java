/*
 * Lists font assets. Each item is a white "Abc" sample drawn in that font, and a tap applies the
 * same font to Alicia.textView.
 */
package com.lorrotor.magedit.Estelle.ophelie;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrotor.magedit.Emma.lucie;
import com.lorrotor.magedit.Estelle.Aurore.Alicia;

import java.util.ArrayList;

public class Laetitia extends Amelie {
    public Laetitia(ArrayList<lucie> arrayList, Activity activity) {
        super(arrayList, activity);
    }

    Typeface getTypeface(int i) {
        return Typeface.createFromAsset(activity.getAssets(), getDirName(i));
    }

    /**
     * Replaces the sticker card with a bare TextView, so bindItem here casts the item view itself
     * instead of looking up imgStickerIcon. Text size 24 is in sp; the padding is in pixels.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView v = new TextView(activity);
        v.setTextSize(24);
        v.setTextColor(Color.WHITE);
        v.setPadding(24, 24, 24, 24);
        v.setText("Abc");
        return new RecyclerView.ViewHolder(v) {};
    }

    void bindItem(View v, int i) {
        ((TextView) v).setTypeface(getTypeface(i));
    }

    void onItemClick(int i) {
        Alicia.textView.setTypeface(getTypeface(i));
    }
}
