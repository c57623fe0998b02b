/*
 * Checks each picker list of the square editor. The thumbnails must match their asset images or
 * colours, and tapping an item must change the background, add a sticker or set the bubble font.
 */
package com.lorrotor.magedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


import org.junit.Test;

public class EditorListsTest extends Screens {
    RecyclerView list(int id) {
        RecyclerView r = j.findViewById(id);
        // A visible list shows that the taps before it opened the right panel.
        assertEquals(View.VISIBLE, r.getVisibility());
        return r;
    }

    void pick(RecyclerView r, int i) {
        r.getChildAt(i).performClick();
        // The wait gives the tap's effect time to reach the views before the next check.
        Screens.idle(100);
    }

    // Pixel at fraction f of the width and height (0.03: the image's border field; 0.5: its shape)
    static int px(Bitmap b, float f) {
        // For example, a 1000x800 bitmap is sampled at (30, 24) with f .03, and at its centre
        // (500, 400) with .5.
        return b.getPixel((int) (b.getWidth() * f), (int) (b.getHeight() * f));
    }

    int px(View v, float f) {
        return px(Screens.draw(v), f);
    }

    int icon(RecyclerView r, int i, float f) {
        return px(r.getChildAt(i).findViewById(R.id.imgStickerIcon), f);
    }

    // Opens a list of asset images; each item shows its image, a tap puts item 1 on target.
    void images(int button, String dir, int list, int target, float f) throws Exception {
        tap(button);
        String[] n = j.getAssets().list(dir);
        RecyclerView r = list(list);
        // Equal counts mean every item is laid out as a child, so getChildAt(i) can be compared
        // with asset i.
        assertEquals(n.length, r.getChildCount());
        int[] c = new int[n.length];
        for (int i = 0; i < n.length; i++) {
            // Relies on the adapter showing the assets in the same order that AssetManager.list
            // returns them.
            c[i] = px(BitmapFactory.decodeStream(j.getAssets().open(dir + "/" + n[i])), f);
            assertEquals(c[i], icon(r, i, f));
        }
        // Taps item 1, so the folder needs at least two assets.
        pick(r, 1);
        assertEquals(c[1], px(j.findViewById(target), f));
        tap(R.id.LL_Done);
    }

    @Test
    public void colourListPaintsBackground() {
        tap(R.id.LL_BackGround);
        tap(R.id.LL_Background_Color);
        int[] c = j.getResources().getIntArray(R.array.BackColor);
        RecyclerView r = list(R.id.color_recycler_view);
        // The count comes from the adapter, while only the laid-out children are compared below.
        assertEquals(c.length, r.getAdapter().getItemCount());
        for (int i = 0; i < r.getChildCount(); i++) assertEquals(c[i], icon(r, i, .5f));
        pick(r, 2);
        assertEquals(c[2], px(j.findViewById(R.id.blurImage), .5f));
    }

    @Test
    public void imageListsSetBackground() throws Exception {
        tap(R.id.LL_BackGround);
        // All four folders share one list view. The sample at .03 falls in the border field rather
        // than on the shape.
        images(R.id.LL_Background_Texture, "Textures/b", R.id.background_recycler_view, R.id.blurImage, .03f);
        images(R.id.LL_Background_Pattern, "patterns/b", R.id.background_recycler_view, R.id.blurImage, .03f);
        images(R.id.LL_Background_Background, "Backgrounds/b", R.id.background_recycler_view, R.id.blurImage, .03f);
        images(R.id.LL_Background_Gradiant, "Gradients/b", R.id.background_recycler_view, R.id.blurImage, .03f);
    }

    @Test
    public void stickerListsAddSticker() throws Exception {
        // Centre pixels match because addSticker centres the sticker in the view at the bitmap's
        // own pixel size.
        images(R.id.LL_Sticker, "sticker", R.id.recycler_sticker, R.id.sticker_view, .5f);
        images(R.id.LL_Abc, "abc", R.id.recycler_sticker, R.id.sticker_view, .5f);
    }

    static float w(Typeface t) {
        Paint p = new Paint();
        p.setTypeface(t);
        // The width of a fixed string serves as a fingerprint of the typeface. Its mix of narrow
        // and wide letters makes fonts with different widths measure differently.
        return p.measureText("Abc Wi");
    }

    @Test
    public void fontListSetsTypeface() throws Exception {
        tap(R.id.LL_Text);
        tap(R.id.LL_FontStyle);
        RecyclerView r = list(R.id.recycler_view);
        assertEquals(j.getAssets().list("fonts").length, r.getChildCount());
        TextView bubble = j.findViewById(R.id.textbubble);
        float[] f = new float[r.getChildCount()];
        for (int i = 0; i < f.length; i++) {
            f[i] = w(((TextView) r.getChildAt(i)).getTypeface());
            pick(r, i);
            assertEquals(f[i], w(bubble.getTypeface()), 0);
        }
        // Guards against fonts that all measure alike, which would make every equality check above
        // pass trivially.
        assertNotEquals(f[0], f[1], 0);
    }
}
