// Small stand-in for the colour picker library (com.flask.colorpicker): a hex field, no wheel.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private final EditText edit;
    private int color;
    private OnColorSelectedListener listener;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        edit = new EditText(context);
        edit.setVisibility(View.GONE);
        builder.setView(edit);
    }

    public static ColorPickerDialogBuilder with(Context context) { return new ColorPickerDialogBuilder(context); }
    public ColorPickerDialogBuilder setTitle(String title) { builder.setTitle(title); return this; }
    public ColorPickerDialogBuilder initialColor(int initialColor) { color = initialColor; return this; }
    /**
     * Ignored in this stub, which draws no wheel; in the library this sets the wheel's style.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) { return this; }
    /**
     * Ignored here too; in the library it sets how many colour dots the wheel shows.
     */
    public ColorPickerDialogBuilder density(int density) { return this; }
    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener onColorSelectedListener) { listener = onColorSelectedListener; return this; }
    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener onClickListener) {
        // There is no wheel here, so the colour passed is the initial one, or the last one parsed
        // from the hex field.
        builder.setPositiveButton(text, (d, which) -> onClickListener.onClick(d, color, new Integer[]{color}));
        return this;
    }
    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener onClickListener) { builder.setNegativeButton(text, onClickListener); return this; }
    public ColorPickerDialogBuilder showColorEdit(boolean showEdit) { edit.setVisibility(showEdit ? View.VISIBLE : View.GONE); return this; }
    public ColorPickerDialogBuilder setColorEditTextColor(int argb) { edit.setTextColor(argb); return this; }

    public AlertDialog build() {
        edit.setText(String.format("#%08X", color));
        edit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            // Parse errors (half-typed colours) are skipped.
            public void afterTextChanged(Editable s) {
                try {
                    color = Color.parseColor(s.toString());
                } catch (RuntimeException e) {
                    return;
                }
                listener.onColorSelected(color);
            }
        });
        return builder.create();
    }
}
