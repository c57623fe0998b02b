// Small stand-in for the colour picker library (com.flask.colorpicker): a hex field, no wheel.
package com.flask.colorpicker;

public class ColorPickerView {
    /**
     * Only FLOWER exists here; the library's enum also has CIRCLE.
     */
    public enum WHEEL_TYPE { FLOWER }
}
