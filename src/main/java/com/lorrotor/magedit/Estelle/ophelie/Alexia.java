/*
 * Keeps Amelie's defaults unchanged: asset-image thumbnails, and a tap sets the editor background.
 */
package com.lorrotor.magedit.Estelle.ophelie;

import android.app.Activity;

import com.lorrotor.magedit.Emma.lucie;

import java.util.ArrayList;

public class Alexia extends Amelie {
    public Alexia(ArrayList<lucie> arrayList, Activity activity) {
        super(arrayList, activity);
    }
}
