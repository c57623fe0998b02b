/*
 * Robolectric tests of the PIP screen Clementine, opened from Laura's btnPip with the sample photo
 * from Screens. Every test calls open() first, because it seeds sabrina's list and sets the shared
 * fields pip and list. The tests draw sara.RL_MagicEffect and the list children to bitmaps,
 * compare pixels with FRAME, and run every delay through Screens.idle, so the timings are checked
 * to the millisecond.
 */
package com.lorrotor.magedit;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dd.processbutton.iml.ActionProcessButton;
import com.lorrotor.magedit.gaelle.Marina.sara;
import com.lorrotor.magedit.gaelle.helene.Clementine;
import com.lorrotor.magedit.ludivine.sabrina;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.res.android.NativeObjRegistry;
import org.robolectric.res.android.Registries;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PipTest {
    /**
     * Colour for list child i, whose files are numbered i + 1: it is read at (7, 50) of the drawn
     * preview, and at the picture's left edge once that frame is applied.
     */
    static final int[] FRAME = {Color.rgb(220, 40, 40), Color.rgb(40, 160, 60), Color.rgb(40, 80, 220)};
    Clementine pip;
    RecyclerView list;

    // Opens the PIP screen with frame 3 already in the saved list.
    void open() throws Exception {
        // With prev/3.webp saved, child 2 counts as downloaded, so its down icon is hidden and
        // tapping it opens no dialog.
        new sabrina(RuntimeEnvironment.getApplication()).setDownloadArrayList(new ArrayList<>(Arrays.asList("prev/3.webp")));
        pip = Screens.open(R.id.btnPip, Screens.photo(), Clementine.class);
        list = pip.findViewById(R.id.recycler_view);
    }

    /**
     * getChildAt gives null past the laid-out children, so i must be below list.getChildCount(),
     * which is 3 here, or findViewById throws.
     */
    View item(int i, int id) {
        return list.getChildAt(i).findViewById(id);
    }

    // The PIP picture: frame colour (or photo) at the left edge, photo red inside.
    void picture(int edge) {
        // The left half of the photo is red, so the quarter-width pixel stays red whatever frame
        // surrounds it.
        Bitmap b = Screens.draw(sara.RL_MagicEffect);
        assertEquals(edge, b.getPixel(2, b.getHeight() / 2));
        assertEquals(Color.RED, b.getPixel(b.getWidth() / 4, b.getHeight() / 2));
    }

    // The assets that are open now, as Robolectric's asset manager keeps them.
    static int openAssets() throws Exception {
        // Reflection reaches Robolectric's private map of registered native assets; its size is
        // the number open now.
        Field open = NativeObjRegistry.class.getDeclaredField("nativeObjToIdMap");
        open.setAccessible(true);
        return ((Map<?, ?>) open.get(Registries.NATIVE_ASSET_REGISTRY)).size();
    }

    @Test
    public void opensWithPhotoAndPreviews() throws Exception {
        open();
        // No frame is applied yet, so the photo itself reaches the left edge (red) and the right
        // edge (blue).
        picture(Color.RED);
        Bitmap b = Screens.draw(sara.RL_MagicEffect);
        assertEquals(Color.BLUE, b.getPixel(b.getWidth() - 3, b.getHeight() / 2));
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(FRAME[i], Screens.draw(list.getChildAt(i)).getPixel(7, 50));
            assertEquals(i < 2, item(i, R.id.down_icon).getVisibility() == View.VISIBLE);
        }
        // Rebinding all three previews and idling must leave the open-asset count unchanged, so
        // each bind closes what it opens.
        int assets = openAssets();
        list.getAdapter().notifyDataSetChanged();
        Screens.idle(100);
        assertEquals(assets, openAssets());
    }

    @Test
    public void newFrameDownloadsThenShows() throws Exception {
        open();
        item(1, R.id.imgStickerIcon).performClick();
        // The unsaved file is appended to the saved list at the tap, before the download dialog
        // finishes.
        assertEquals(Arrays.asList("prev/3.webp", "prev/2.webp"), new sabrina(pip).getDownloadArrayList());
        Dialog d = ShadowDialog.getLatestDialog();
        ActionProcessButton b = d.findViewById(R.id.btnDownload);
        // At 4900 ms the button is still disabled at progress 10; at 5000 ms it is enabled at 100,
        // and clicking it closes the dialog.
        Screens.idle(4900);
        assertTrue(d.isShowing());
        assertFalse(b.isEnabled());
        assertEquals(10, b.getProgress());
        Screens.idle(100);
        assertTrue(b.isEnabled());
        assertEquals(100, b.getProgress());
        b.performClick();
        assertFalse(d.isShowing());
        Screens.idle(500);
        picture(FRAME[1]);
        assertEquals(View.GONE, item(1, R.id.down_icon).getVisibility());
    }

    @Test
    public void savedFrameShowsAtOnce() throws Exception {
        open();
        item(2, R.id.imgStickerIcon).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        // A saved frame skips the dialog, stores the child index as pipId and sets the file name
        // numbered one higher.
        assertEquals("2", pip.getSharedPreferences("magedit", 0).getString("pipId", null));
        assertEquals("frames/3.webp", new sabrina(pip).getPipName());
        // The frame appears only after a 500 ms delay: the container is still empty at 499 ms.
        Screens.idle(499);
        assertEquals(0, sara.RL_MagicEffect.getChildCount());
        Screens.idle(1);
        picture(FRAME[2]);
    }
}
