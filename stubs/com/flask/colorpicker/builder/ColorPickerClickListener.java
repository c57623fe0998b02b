// Small stand-in for the colour picker library (com.flask.colorpicker): a hex field, no wheel.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int selectedColor, Integer[] allColors);
}
