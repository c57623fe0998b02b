/*
 * Draws a stack of bitmaps, each in its own rectangle, and frames the selected one. Until the view
 * is locked, a touch selects and drags the topmost sticker under the finger.
 */
package com.lorrotor.magedit.stickerView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class StickerView extends View {
    /**
     * Parallel lists: bitmaps.get(i) is drawn into rects.get(i). Higher indexes are drawn later,
     * so they appear on top.
     */
    private final ArrayList<Bitmap> bitmaps = new ArrayList<>();
    private final ArrayList<RectF> rects = new ArrayList<>();
    private final Paint paint = new Paint();
    private RectF current;
    private float lastX, lastY;
    private boolean locked;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.WHITE);
    }

    public void addSticker(Bitmap bitmap) {
        // Centred in the view's current size: a 100x100 bitmap in a 500x400 view gets left 200 and
        // top 150. Before layout both sizes are 0, so the bitmap lands at -50, -50.
        float l = (getWidth() - bitmap.getWidth()) / 2f, t = (getHeight() - bitmap.getHeight()) / 2f;
        current = new RectF(l, t, l + bitmap.getWidth(), t + bitmap.getHeight());
        bitmaps.add(bitmap);
        // The new sticker becomes current and is framed.
        rects.add(current);
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A null source rectangle draws the whole bitmap, scaled into the stored rectangle.
        for (int i = 0; i < bitmaps.size(); i++)
            canvas.drawBitmap(bitmaps.get(i), null, rects.get(i), null);
        if (current != null && !locked)
            canvas.drawRect(current, paint);
    }

    // A touch that misses every sticker returns false, so it reaches the views below.
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (locked)
            return false;
        float x = e.getX(), y = e.getY();
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int i = rects.size() - 1;
            // Searched from the last index down, so where stickers overlap the one drawn on top
            // wins.
            while (i >= 0 && !rects.get(i).contains(x, y))
                i--;
            if (i < 0)
                return false;
            current = rects.get(i);
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // current is the same RectF object held in rects, so offsetting it moves the stored
            // sticker. The delta comes from lastX and lastY, which the previous event set.
            current.offset(x - lastX, y - lastY);
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
