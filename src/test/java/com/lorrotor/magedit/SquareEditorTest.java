/*
 * Tests of the square editor Jeanne, inherited as j from Screens, so each test starts on the 40x30
 * red and blue photo. The short helpers read j's views: v finds a view, t reads its text, bar sets
 * a SeekBar, and bmp and px read an ImageView's bitmap. tap from Screens clicks a view and idles
 * one second, so the checks that follow see the finished result. Pictures are checked by single
 * pixels, and panels by their visibility, their label text and the value they set.
 */
package com.lorrotor.magedit;

import static android.graphics.Color.*;
import static android.view.View.*;
import static org.junit.Assert.*;
import static com.lorrotor.magedit.R.id.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.lorrotor.magedit.Estelle.Aurore.Alicia;
import com.lorrotor.magedit.Estelle.Romane.Jeanne;
import com.lorrotor.magedit.Marie.Laura;
import com.lorrotor.magedit.ludivine.Sandra;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.IntSupplier;

public class SquareEditorTest extends Screens {
    <T extends View> T v(int id) { return j.findViewById(id); }
    String t(int id) { return ((TextView) v(id)).getText().toString(); }
    void bar(int id, int p) { ((SeekBar) v(id)).setProgress(p); }
    /**
     * Both casts must hold: a null drawable throws here, so a null result means the view holds a
     * BitmapDrawable with no bitmap.
     */
    Bitmap bmp(int id) { return ((BitmapDrawable) ((ImageView) v(id)).getDrawable()).getBitmap(); }
    int px(int id, int x, int y) { return bmp(id).getPixel(x, y); }
    void back() { j.onBackPressed(); Screens.idle(1000); }

    @Test
    public void opensPhotoOverBlurredCopy() {
        // The bottom-right pixel (39, 29) is blue, so the shown bitmap keeps the photo's own pixel
        // grid.
        assertEquals(BLUE, px(CropImage, 39, 29));
        // (20, 15) lies on the red and blue seam, so a blurred copy has both channels there.
        int p = px(blurImage, 20, 15);
        assertTrue(red(p) > 0 && blue(p) > 0);
    }

    @Test
    public void flipsAndRotatesPhoto() {
        tap(LL_FLIP_HORIZONTAL);
        assertEquals(BLUE, px(CropImage, 0, 0));
        // The bitmap turns from 40x30 to 30x40; red at (0, 39) comes from (39, 29), which is red
        // after the flip, so the turn is clockwise.
        tap(LL_Rotate);
        assertEquals(30, bmp(CropImage).getWidth());
        assertEquals(RED, px(CropImage, 0, 39));
        // The vertical flip moves that red pixel from (0, 39) up to (0, 0).
        tap(LL_FLIP_VERTICAL);
        assertEquals(RED, px(CropImage, 0, 0));
    }

    @Test
    public void flipAndRotateWithoutPhotoDoNothing() throws Exception {
        // An empty file cannot be decoded, so the editor has no bitmap, and the three taps must
        // not throw.
        j = open(btnSquare, java.io.File.createTempFile("empty", ".jpg"), Jeanne.class);
        tap(LL_FLIP_HORIZONTAL);
        tap(LL_FLIP_VERTICAL);
        tap(LL_Rotate);
        assertNull(bmp(CropImage));
    }

    @Test
    public void paddingBorderShadowPanels() {
        // For example, progress 30 gives LL_ImageCrop a top padding of 60 and the label "30 %";
        // clearing sets it to 40 and "20 %".
        panel(LL_Padding, fragment_padding, seekBarMargin, txtMarginProgressValue, ic_clear_margin,
                () -> v(LL_ImageCrop).getPaddingTop(), "60 30 %", "40 20 %");
        panel(LL_Border, fragment_border, seekBarBorder, txtBorderProgressValue, ic_clear_border,
                () -> v(CropImage).getPaddingTop(), "30 30", "0 0");
        panel(LL_Drop_Shadow, fragment_drop_shadow, seekBarDropShadow, txtDropShadowProgressValue,
                ic_clear_drop_shadow, () -> (int) v(card_view_left).getElevation(), "30 30 %", "0 0 %");
    }

    /**
     * Arguments: b is the menu button, p the panel, s the SeekBar, l the label, c the clear icon
     * and val the reader of the value. set and clr are the expected "value label" text at progress
     * 30 and after clearing.
     */
    void panel(int b, int p, int s, int l, int c, IntSupplier val, String set, String clr) {
        tap(b);
        assertEquals(VISIBLE, v(p).getVisibility());
        bar(s, 30);
        assertEquals(set, val.getAsInt() + " " + t(l));
        tap(c);
        assertEquals(clr, val.getAsInt() + " " + t(l));
        tap(LL_Done);
        assertEquals(GONE, v(p).getVisibility());
        assertEquals(VISIBLE, v(LL_Main_Menu).getVisibility());
    }

    @Test
    public void backgroundBlurAndRotate() {
        tap(LL_BackGround);
        tap(LL_Background_Blur);
        bar(seekBarBlur, 70);
        assertEquals("70 %", t(txtBlurProgressValue));
        // sameAs compares pixels, so at 70 the background must equal exactly that fastblur result.
        assertTrue(bmp(blurImage).sameAs(Sandra.fastblur(Sandra.BlurBitmap, 1, 10)));
        bar(seekBarBlur, 6);
        // At 6, x = 19 (the last red column) still reads pure red, so the blur there is weak.
        assertEquals(RED, px(blurImage, 19, 15));
        tap(ic_clear_blur);
        // Clearing resets the SeekBar itself, not just the label, to 40.
        assertEquals("40 40 %", ((SeekBar) v(seekBarBlur)).getProgress() + " " + t(txtBlurProgressValue));
        tap(LL_Done);
        tap(LL_Background_Rotate);
        assertEquals(30, bmp(blurImage).getWidth());
    }

    @Test
    public void textOpacity() {
        tap(LL_Text);
        tap(LL_TextOpacity);
        bar(seekBarTextOpacity, 51);
        assertEquals("0.2 20%", v(textbubble).getAlpha() + " " + t(txtProgressValue));
        tap(ic_clear_opacity);
        assertEquals("1.0 100%", v(textbubble).getAlpha() + " " + t(txtProgressValue));
    }

    @Test
    public void panelsStepBackThenReset() {
        tap(LL_Text);
        tap(LL_TextOpacity);
        assertEquals("Apply", t(txtButtonText));
        back();
        assertEquals(VISIBLE, v(LL_TextMainLayout).getVisibility());
        assertEquals("Done", t(txtButtonText));
        tap(LL_Done);
        assertEquals(GONE, v(FL_View_Text).getVisibility());
        assertEquals("Next", t(txtButtonText));
        back();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle(0) runs tasks already due without moving the clock.
        Screens.idle(0);
        assertEquals(Laura.class.getName(), shadowOf(j).getNextStartedActivity().getComponent().getClassName());
        assertTrue(j.isFinishing());
    }

    @Test
    public void nextCapturesAndSaves() {
        tap(LL_Sticker);
        ((RecyclerView) v(recycler_sticker)).getChildAt(0).performClick();
        tap(LL_Done);
        tap(LL_Text);
        tap(LL_Done);
        View close = v(imgTextClose), sticker = v(sticker_view);
        assertEquals(VISIBLE, close.getVisibility());
        // Done on the main menu captures Sandra.FinalBitmap; the close icon and sticker touch
        // handling are switched off for the result.
        tap(LL_Done);
        Bitmap f = Sandra.FinalBitmap;
        assertEquals(GONE, close.getVisibility());
        // A false result means the sticker view no longer takes a touch at its centre.
        assertFalse(sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 180, 180, 0)));
        assertEquals(360, f.getHeight());
        assertEquals(RED, f.getPixel(0, 0));
        assertEquals(0xFFE61E1E, f.getPixel(180, 180)); // the sticker
        assertSame(f, bmp(imgFinal));
        tap(btnSave);
        // The path label has nine characters before the file path; the saved file must decode at
        // the full 360 width.
        assertEquals(360, BitmapFactory.decodeFile(t(txtPath).substring(9)).getWidth());
        back();
        assertNotNull(v(CropImage));
    }

    @Test
    public void readFileStripsStoredKey() throws Exception {
        // Reads the asset's raw bytes as UTF-8 text to compare with; with no BIT128 value the
        // method returns the text unchanged.
        String raw = new String(j.getAssets().open("sticker/1.png").readAllBytes(), "UTF-8");
        assertEquals(raw, Alicia.readFileAsBase64String("sticker/1.png"));
        // commit() writes at once, so the next call already sees BIT128. Every "PNG" is removed,
        // and a PNG file holds those letters in its header, so the result must change.
        j.getSharedPreferences("magedit", 0).edit().putString("BIT128", "PNG").commit();
        assertEquals(raw.replace("PNG", ""), Alicia.readFileAsBase64String("sticker/1.png"));
    }
}
