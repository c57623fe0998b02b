/*
 * Shows the finished picture from Sandra.FinalBitmap and, when the save button is tapped, writes
 * it as a PNG into the app's external Pictures folder. The outcome is reported in txtPath: either
 * the file path or the error message.
 */
package com.lorrotor.magedit.Estelle.Aurore;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrotor.magedit.R;
import com.lorrotor.magedit.ludivine.Sandra;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Cecile extends Fragment implements View.OnClickListener {
    TextView txtPath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.square_result, container, false);
        ((ImageView) v.findViewById(R.id.imgFinal)).setImageBitmap(Sandra.FinalBitmap);
        v.findViewById(R.id.btnSave).setOnClickListener(this);
        txtPath = v.findViewById(R.id.txtPath);
        return v;
    }

    @Override
    public void onClick(View v) {
        // Named by the current time in milliseconds, so each save makes a new file instead of
        // overwriting the previous one.
        File file = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 has no effect. The try-with-resources closes the
            // stream whether or not compress throws, and any IOException, including one from the
            // close, lands in the catch.
            Sandra.FinalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            txtPath.setText("Saved to " + file);
        } catch (IOException e) {
            txtPath.setText("Not saved: " + e.getMessage());
        }
    }
}
