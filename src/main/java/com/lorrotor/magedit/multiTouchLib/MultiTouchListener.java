/*
 * Moves a view with one finger and scales it with two, handling each event in the parent's
 * coordinates.
 */
package com.lorrotor.magedit.multiTouchLib;

import android.view.MotionEvent;
import android.view.View;

public class MultiTouchListener implements View.OnTouchListener {
    private float lastX, lastY, startDist, startScale;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // In the parent's coordinates, which do not move with the view.
        MotionEvent e = MotionEvent.obtain(event);
        // Without this, each translation would shift the local coordinates of the next event and
        // feed back into the next delta.
        e.transform(v.getMatrix());
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                startDist = dist(e);
                startScale = v.getScaleX();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // NaN makes the next one-finger MOVE skip its delta, since the remaining finger
                // may now be pointer 0 at a different spot. That MOVE then sets a fresh lastX.
                x = Float.NaN;
                break;
            case MotionEvent.ACTION_MOVE:
                if (e.getPointerCount() > 1) {
                    // Measured against the pinch start: startDist 20, current distance 40 and
                    // startScale 1 give scale 2. Scaling uses the view's pivot.
                    float s = startScale * dist(e) / startDist;
                    v.setScaleX(s);
                    v.setScaleY(s);
                } else if (!Float.isNaN(lastX)) {
                    v.setTranslationX(v.getTranslationX() + x - lastX);
                    v.setTranslationY(v.getTranslationY() + y - lastY);
                }
        }
        lastX = x;
        lastY = y;
        // The copy from obtain goes back to the pool; the original event stays with the caller.
        e.recycle();
        // Consuming every event, including DOWN, keeps the rest of the gesture coming to this
        // listener.
        return true;
    }

    private static float dist(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }
}
