/*
 * Takes a Context and keeps no state, so constructing it has no effect.
 */
package com.lorrotor.magedit.Pauline;

import android.content.Context;

public class Mathilde {
    public Mathilde(Context context) {
    }
}
