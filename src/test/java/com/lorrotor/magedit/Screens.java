/*
 * Base class and helpers that drive the app as a user would. pick builds Laura, clicks a button
 * and answers the picker Laura started with a file Uri, or cancels it. open then builds the
 * activity Laura started after that result, and idles. The @Before method gives each subclass test
 * a fresh square editor in j. idle moves the main looper's clock forward and runs the tasks that
 * fall due, so tests set delays exactly.
 */
package com.lorrotor.magedit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.lorrotor.magedit.Estelle.Romane.Jeanne;
import com.lorrotor.magedit.Marie.Laura;

import org.junit.Before;
import org.junit.runner.RunWith;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** Runs the app as a person would: Laura, a button, the picker answered with a photo file. */
@RunWith(RobolectricTestRunner.class)
public class Screens {
    /** The square editor, opened from Laura with photo(), for the editor tests that extend this. */
    protected Jeanne j;

    @Before
    public void openEditor() throws Exception {
        // Runs before every test in subclasses, so each test starts with the square editor open on
        // a fresh copy of the photo.
        j = open(R.id.btnSquare, photo(), Jeanne.class);
    }

    protected void tap(int id) {
        j.findViewById(id).performClick();
        // The one-second idle lets posted work and delays started by the click finish before the
        // test checks anything.
        idle(1000);
    }

    /** A 40x30 photo: red left half, blue right half, written as a PNG. */
    public static File photo() throws IOException {
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        // Columns 20 to 39 are blue, so the halves split at x = 20; the tests pick pixels such as
        // (19, 15) and (39, 29) by this split.
        for (int x = 20; x < 40; x++) for (int y = 0; y < 30; y++) b.setPixel(x, y, Color.BLUE);
        File f = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Taps button on Laura; a photo answers the picker (null cancels). Returns Laura's shadow. */
    public static ShadowActivity pick(int button, File photo) {
        Laura laura = Robolectric.buildActivity(Laura.class).setup().get();
        laura.findViewById(button).performClick();
        ShadowActivity home = shadowOf(laura);
        // getNextStartedActivity hands over the picker intent and removes it from the queue, so
        // the next call returns whatever Laura starts after the result.
        Intent picker = home.getNextStartedActivity();
        home.receiveResult(picker, photo == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                photo == null ? null : new Intent().setData(Uri.fromFile(photo)));
        return home;
    }

    /** Opens the screen that Laura started after the pick. */
    public static <T extends Activity> T open(int button, File photo, Class<T> type) {
        // The intent Laura started becomes the new activity's starting intent, so the screen
        // receives the photo Uri just as it would on a device.
        T screen = Robolectric.buildActivity(type, pick(button, photo).getNextStartedActivity()).setup().get();
        idle(1000);
        return screen;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Draws a view as a person sees it. */
    public static Bitmap draw(View v) {
        // The view must already be laid out: a width or height of 0 makes createBitmap throw
        // IllegalArgumentException.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }
}
