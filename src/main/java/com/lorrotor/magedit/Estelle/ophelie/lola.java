/*
 * Adds nothing to Alexia: a tap on an item sets its image as the background.
 */
package com.lorrotor.magedit.Estelle.ophelie;

import android.app.Activity;

import com.lorrotor.magedit.Emma.lucie;

import java.util.ArrayList;

public class lola extends Alexia {
    public lola(ArrayList<lucie> arrayList, Activity activity) {
        super(arrayList, activity);
    }
}
