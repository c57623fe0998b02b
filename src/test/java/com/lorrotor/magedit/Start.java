/*
 * A single test writes screenshots: Laura's window to target/laura.png, then the square editor
 * opened through btnSquare to target/jeanne.png. The editor gets the photo named by -Dimage, or
 * the generated sample photo when none is given.
 */
package com.lorrotor.magedit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;

import com.lorrotor.magedit.Estelle.Romane.Jeanne;
import com.lorrotor.magedit.Marie.Laura;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** Starts the app: Laura, then the square editor with the photo -Dimage=FILE (a sample without). */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        String image = System.getProperty("image");
        // An empty value counts as unset, so -Dimage= alone uses the sample.
        File photo = image == null || image.isEmpty() ? Screens.photo() : new File(image);
        shot(Robolectric.buildActivity(Laura.class).setup().get(), "laura");
        shot(Screens.open(R.id.btnSquare, photo, Jeanne.class), "jeanne");
    }

    static void shot(Activity screen, String name) throws Exception {
        // The relative path resolves against the working directory; if target does not exist,
        // FileOutputStream throws FileNotFoundException.
        File out = new File("target/" + name + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            Screens.draw(screen.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Wrote " + out.getAbsolutePath());
    }
}
