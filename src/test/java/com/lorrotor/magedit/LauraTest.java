/*
 * Checks the home screen's routing. A square pick opens Jeanne showing the photo, a PIP pick
 * starts Clementine with the photo stored, and a cancelled pick starts nothing.
 */
package com.lorrotor.magedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.lorrotor.magedit.Estelle.Romane.Jeanne;
import com.lorrotor.magedit.gaelle.helene.Clementine;
import com.lorrotor.magedit.ludivine.Sandra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauraTest {
    @Test
    public void squarePickOpensEditorWithPhoto() throws Exception {
        Jeanne jeanne = Screens.open(R.id.btnSquare, Screens.photo(), Jeanne.class);
        ImageView front = jeanne.findViewById(R.id.CropImage);
        // The front image shows the picked photo's pixel, and BlurBitmap has a width of 40 pixels.
        assertEquals(Color.BLUE, ((BitmapDrawable) front.getDrawable()).getBitmap().getPixel(39, 0));
        assertEquals(40, Sandra.BlurBitmap.getWidth());
    }

    @Test
    public void pipPickOpensPipScreen() throws Exception {
        Intent next = Screens.pick(R.id.btnPip, Screens.photo()).getNextStartedActivity();
        assertEquals(Clementine.class.getName(), next.getComponent().getClassName());
        // Sandra.bitmap holds the decoded photo once the pick returns.
        assertTrue(Sandra.bitmap.getPixel(0, 0) == Color.RED);
    }

    @Test
    public void cancelledPickStaysHome() {
        // A null result reaches Laura's early return, so no next activity is recorded.
        assertNull(Screens.pick(R.id.btnSquare, null).getNextStartedActivity());
    }
}
