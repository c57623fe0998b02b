/*
 * A dialog with a text field and a Done button. Done hands the typed text, together with the
 * bubble view the dialog was opened for, to a callback and then closes the dialog.
 */
package com.lorrotor.magedit.textviewBubble;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BubbleInputDialog extends Dialog {
    public interface CompleteCallBack {
        void onComplete(View bubbleTextView, String text);
    }

    private final EditText editText;
    private CompleteCallBack completeCallBack;
    private TextView bubbleTextView;

    public BubbleInputDialog(Context context) {
        super(context);
        setTitle("Text");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        editText = new EditText(context);
        Button done = new Button(context);
        done.setText("Done");
        done.setOnClickListener(v -> {
            // setCompleteCallBack must run before Done is pressed. bubbleTextView is whatever
            // setBubbleTextView set last, or null if it never ran.
            completeCallBack.onComplete(bubbleTextView, editText.getText().toString());
            dismiss();
        });
        layout.addView(editText);
        layout.addView(done);
        setContentView(layout);
    }

    public void setCompleteCallBack(CompleteCallBack completeCallBack) {
        this.completeCallBack = completeCallBack;
    }

    public void setBubbleTextView(TextView bubbleTextView) {
        this.bubbleTextView = bubbleTextView;
        // Seeds the field with the bubble's current text, so editing starts from it instead of
        // from blank.
        editText.setText(bubbleTextView.getText());
    }
}
