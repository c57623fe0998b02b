/*
 * Adds nothing to Alexia: items show their asset image, and a tap sets it as the background.
 */
package com.lorrotor.magedit.Estelle.ophelie;

import android.app.Activity;

import com.lorrotor.magedit.Emma.lucie;

import java.util.ArrayList;

public class Alexandra extends Alexia {
    public Alexandra(ArrayList<lucie> arrayList, Activity activity) {
        super(arrayList, activity);
    }
}
