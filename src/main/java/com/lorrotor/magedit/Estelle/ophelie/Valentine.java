/*
 * Lists colours. Each string is parsed as a decimal int ARGB value, for example "-16777216" is
 * 0xFF000000, opaque black, and the inherited tap sets that colour as the background.
 */
package com.lorrotor.magedit.Estelle.ophelie;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class Valentine extends Amelie {
    public Valentine(ArrayList<String> arrayList, Activity activity) {
        super(arrayList, activity);
    }

    Drawable getDrawable(int i) {
        return new ColorDrawable(Integer.parseInt((String) arrayList.get(i)));
    }
}
