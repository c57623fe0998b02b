/*
 * Reads and writes small settings in the private "magedit" SharedPreferences, including the chosen
 * frame name that sara reads.
 */
package com.lorrotor.magedit.ludivine;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class sabrina {
    SharedPreferences prefs;

    public sabrina(Context context) {
        prefs = context.getSharedPreferences("magedit", Context.MODE_PRIVATE);
    }

    public ArrayList<String> getDownloadArrayList() {
        String list = prefs.getString("download", null);
        // The list is stored as one newline-joined string, e.g. [a, b] as "a\nb", so entries must
        // not contain a newline. null means nothing was ever saved.
        return list == null ? null : new ArrayList<>(Arrays.asList(TextUtils.split(list, "\n")));
    }

    public void setDownloadArrayList(ArrayList<String> list) {
        // apply updates the in-memory values at once and writes to disk in the background.
        prefs.edit().putString("download", TextUtils.join("\n", list)).apply();
    }

    public void setPipId(String id) {
        prefs.edit().putString("pipId", id).apply();
    }

    public void setPipName(String name) {
        prefs.edit().putString("pipName", name).apply();
    }

    public String getPipName() {
        return prefs.getString("pipName", null);
    }

    public String getBIT128() {
        return prefs.getString("BIT128", "");
    }
}
