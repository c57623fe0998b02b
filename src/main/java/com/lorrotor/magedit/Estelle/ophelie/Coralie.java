/*
 * Shows asset thumbnails like Amelie, but a tap adds the decoded image as a new sticker through
 * Alicia.AddSticker instead of setting the background.
 */
package com.lorrotor.magedit.Estelle.ophelie;

import android.app.Activity;

import com.lorrotor.magedit.Emma.lucie;
import com.lorrotor.magedit.Estelle.Aurore.Alicia;

import java.util.ArrayList;

public class Coralie extends Amelie {
    public Coralie(ArrayList<lucie> arrayList, Activity activity) {
        super(arrayList, activity);
    }

    void onItemClick(int i) {
        Alicia.AddSticker(getBitmap(i));
    }
}
