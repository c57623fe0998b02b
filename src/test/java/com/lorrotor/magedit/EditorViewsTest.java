/*
 * Drives the square editor's views with synthetic touches and dialog input. It covers dragging and
 * locking stickers, adding and editing the text bubble, moving and pinching the bubble, and live
 * colour picking.
 */
package com.lorrotor.magedit;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrotor.magedit.Estelle.Aurore.Alicia;
import com.lorrotor.magedit.stickerView.StickerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class EditorViewsTest extends Screens {
    // One pointer per (x, y) pair.
    static void ev(View v, int action, float... xy) {
        // For example, ev(v, ACTION_MOVE, 5, 5, 45, 5) gives two pointers with ids 0 and 1. An odd
        // trailing value is ignored.
        int n = xy.length / 2;
        PointerProperties[] p = new PointerProperties[n];
        PointerCoords[] c = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            p[i] = new PointerProperties();
            p[i].id = i;
            c[i] = new PointerCoords();
            c[i].x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
        }
        // Times, meta and button state, device, edge flags, source and flags are 0, and both
        // precisions are 1. dispatchTouchEvent routes the event through the view's own touch
        // handling, as a real touch would.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    static void drag(View v, float x, float y, float dx, float dy) {
        ev(v, ACTION_DOWN, x, y);
        // A single MOVE carries the whole offset.
        ev(v, ACTION_MOVE, x + dx, y + dy);
        ev(v, ACTION_UP, x + dx, y + dy);
    }

    static <T extends View> T find(View v, Class<T> c) {
        if (c.isInstance(v)) return c.cast(v);
        // Searches depth-first in child order and returns the first match, or null if there is
        // none.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), c);
            if (t != null) return t;
        }
        return null;
    }

    @Test
    public void stickerIsDrawnDraggedAndLocked() {
        Bitmap s = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        s.eraseColor(Color.GREEN);
        Alicia.AddSticker(s);
        View m = j.findViewById(R.id.LL_Main);
        // 40 pixels right of and below the centre lies inside the 100x100 sticker centred there,
        // which reaches 50 pixels each way.
        int x = m.getWidth() / 2 + 40, y = m.getHeight() / 2 + 40;
        assertEquals(Color.GREEN, Screens.draw(m).getPixel(x, y));
        drag(m, x, y, 80, 0);
        // After the 80-pixel drag, the sticker spans centre+30 to centre+130 across, so x+80
        // (centre+120) is green and x-80 (centre-40) is not.
        assertEquals(Color.GREEN, Screens.draw(m).getPixel(x + 80, y));
        assertNotEquals(Color.GREEN, Screens.draw(m).getPixel(x - 80, y));
        ((StickerView) j.findViewById(R.id.sticker_view)).setLocked(true);
        // Locked, the view passes the drag through, and the sticker stays where it is.
        drag(m, x + 80, y, -80, 0);
        assertNotEquals(Color.GREEN, Screens.draw(m).getPixel(x - 80, y));
        // (x+40, y-90) is (centre+80, centre-50), on the sticker's top edge, where the white frame
        // would be drawn if the view were unlocked.
        assertEquals(Color.GREEN, Screens.draw(m).getPixel(x + 40, y - 90)); // no frame
    }

    @Test
    public void textBubbleIsAddedEditedClosedAndBack() {
        View b = j.findViewById(R.id.FrameLayoutText);
        TextView t = j.findViewById(R.id.textbubble);
        tap(R.id.LL_Text);
        // Closing first confirms the bubble can be hidden before AddText shows it again with the
        // placeholder.
        tap(R.id.imgTextClose);
        assertEquals(View.GONE, b.getVisibility());
        tap(R.id.LL_AddText);
        assertEquals(View.VISIBLE, b.getVisibility());
        assertEquals("Enter Text..", t.getText().toString());
        // With the bubble already showing, a second AddText opens the input dialog, seeded with
        // the bubble's text.
        tap(R.id.LL_AddText);
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText e = find(d, EditText.class);
        assertEquals("Enter Text..", e.getText().toString());
        e.setText("Hello");
        // The dialog's only Button is Done. Pressing it gives the bubble the typed text and closes
        // the dialog.
        find(d, Button.class).performClick();
        assertEquals("Hello", t.getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(R.id.imgTextClose);
        assertEquals(View.GONE, b.getVisibility());
        tap(R.id.LL_AddText);
        assertEquals(View.VISIBLE, b.getVisibility());
    }

    @Test
    public void bubbleDragsAndPinches() {
        View b = j.findViewById(R.id.FrameLayoutText);
        // From (5, 5) by (30, 20). Because the listener works in parent coordinates, the
        // translation equals the finger's movement.
        drag(b, 5, 5, 30, 20);
        assertEquals(30, b.getTranslationX(), .5);
        assertEquals(20, b.getTranslationY(), .5);
        ev(b, ACTION_DOWN, 5, 5);
        // The pointer-index bits mark pointer 1 as the new one; the two fingers start 20 apart.
        ev(b, ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT, 5, 5, 25, 5);
        // Now 40 apart, so the scale doubles from 1 to 2.
        ev(b, ACTION_MOVE, 5, 5, 45, 5);
        assertEquals(2, b.getScaleX(), .05);
        assertEquals(2, b.getScaleY(), .05);
    }

    // Types hex into the picker that id opens; shown holds while typed and after OK.
    void pick(int id, String hex, Runnable shown) {
        tap(id);
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        find(d.getWindow().getDecorView(), EditText.class).setText(hex);
        // Checked before OK, so the preview must follow the typed text without confirmation.
        shown.run();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(100);
        shown.run();
    }

    @Test
    public void pickedColoursShowAtOnceAndOkKeepsThem() {
        // Green must show on the swatch and at the image's corner pixel.
        View sw = j.findViewById(R.id.view_border_color), img = j.findViewById(R.id.CropImage);
        TextView t = j.findViewById(R.id.textbubble);
        tap(R.id.LL_Border);
        pick(R.id.view_border_color, "#FF00FF00", () -> {
            assertEquals(Color.GREEN, ((ColorDrawable) sw.getBackground()).getColor());
            assertEquals(Color.GREEN, Screens.draw(img).getPixel(0, 0));
        });
        tap(R.id.LL_Done);
        tap(R.id.LL_Text);
        pick(R.id.LL_TextColor, "#FFFF0000", () -> assertEquals(Color.RED, t.getCurrentTextColor()));
    }
}
