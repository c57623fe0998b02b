// Small stand-in for the colour picker library (com.flask.colorpicker): a hex field, no wheel.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
