/*
 * Starts the system content picker for an image. When a photo comes back, it decodes the photo
 * into Sandra's shared fields and opens the matching editor.
 */
package com.lorrotor.magedit.Marie;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.lorrotor.magedit.Estelle.Romane.Jeanne;
import com.lorrotor.magedit.R;
import com.lorrotor.magedit.gaelle.helene.Clementine;
import com.lorrotor.magedit.ludivine.Sandra;

import java.io.IOException;
import java.io.InputStream;

/** The home screen: picks a photo for the square editor (request 1) or the PIP screen (request 2). */
public class Laura extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.laura);
        findViewById(R.id.btnSquare).setOnClickListener(v -> pick(1));
        findViewById(R.id.btnPip).setOnClickListener(v -> pick(2));
    }

    void pick(int request) {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker, or a result without data, leaves the home screen as it was.
        if (resultCode != RESULT_OK || data == null) return;
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            // Both fields hold the same decoded bitmap at first.
            Sandra.bitmap = Sandra.BlurBitmap = BitmapFactory.decodeStream(in);
            // Any request code other than 1 opens Clementine. If an IOException occurs, nothing is
            // started.
            startActivity(new Intent(this, requestCode == 1 ? Jeanne.class : Clementine.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
