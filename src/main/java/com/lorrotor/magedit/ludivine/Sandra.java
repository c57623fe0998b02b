/*
 * Holds the bitmaps shared between screens as static fields, and provides a separable box blur and
 * a dp-to-pixel conversion.
 */
package com.lorrotor.magedit.ludivine;

import android.app.Activity;
import android.graphics.Bitmap;

import com.lorrotor.magedit.R;

public class Sandra {
    /**
     * Laura sets bitmap and BlurBitmap to the same picked photo; FinalBitmap is what Cecile
     * displays and saves.
     */
    public static Bitmap bitmap, BlurBitmap, FinalBitmap;
    public static int imageBlurResourse = R.drawable.img1;

    /** A copy scaled by scale and box-blurred with the radius, across then down. */
    public static Bitmap fastblur(Bitmap sentBitmap, float scale, int radius) {
        int w = Math.round(sentBitmap.getWidth() * scale), h = Math.round(sentBitmap.getHeight() * scale);
        // Scaling first reduces the work: scale 0.5 turns 800x600 into 400x300. The mutable
        // ARGB_8888 copy is needed for setPixels. A scale that rounds either side to 0 makes
        // createScaledBitmap throw.
        Bitmap out = Bitmap.createScaledBitmap(sentBitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) return out;
        int[] pixels = new int[w * h], temp = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        // The first pass blurs h rows of w pixels into temp, with row l starting at l*w and step
        // 1. The second pass blurs w columns of h pixels back into pixels, with column l starting
        // at l and step w.
        boxBlur(pixels, temp, h, w, w, 1, radius);
        boxBlur(temp, pixels, w, h, 1, w, radius);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    // Averages each of n lines of len pixels (line start l * lineStep, pixel step step) over radius r.
    private static void boxBlur(int[] in, int[] out, int n, int len, int lineStep, int step, int r) {
        for (int l = 0; l < n; l++)
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, green = 0, blue = 0, count = 0;
                // The window is clipped at the line ends, so r=2 at i=0 averages 3 pixels, not 5.
                // count is never 0, because the window always includes i.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++, count++) {
                    int p = in[l * lineStep + k * step];
                    // >>> keeps alpha unsigned; >> would give a negative value for any alpha above
                    // 127.
                    a += p >>> 24;
                    red += p >> 16 & 255;
                    green += p >> 8 & 255;
                    blue += p & 255;
                }
                // Division binds before the shift and | binds last, so each channel is averaged
                // with truncation and then packed back into its byte.
                out[l * lineStep + i * step] = a / count << 24 | red / count << 16 | green / count << 8 | blue / count;
            }
    }

    public static int getPixelsFromDPs(int dps, Activity activity) {
        // For example, 10 dp at density 2.625 gives 26.25, which rounds to 26.
        return Math.round(dps * activity.getResources().getDisplayMetrics().density);
    }
}
