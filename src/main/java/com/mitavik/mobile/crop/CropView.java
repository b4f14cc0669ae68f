/*
 * A bitmap is fitted into the view by a matrix, and the crop frame is drawn over it, with the area
 * outside the frame shaded. updateMatrix rebuilds the matrix and its inverse whenever the bitmap
 * or the view size changes, and the inverse turns finger movement back into bitmap pixels. On each
 * touch-down, onTouchEvent picks either a corner or the whole frame, and drag then moves or
 * resizes the crop rectangle in place while keeping it inside the bitmap. setCrop only takes
 * effect after setBitmap, and setTouchLock(true) stops all touch handling.
 */
package com.mitavik.mobile.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted into the view with a crop frame over it. Dragging inside the frame moves it;
 * dragging a corner resizes it, unless the frame is fixed. The crop is kept and reported in bitmap
 * pixels.
 */
public class CropView extends View {
    /**
     * Half the side, in dp, of the square around each corner that grabs it. At density 2 this
     * becomes 48 px, so a touch within 48 px of a corner on both axes picks that corner.
     */
    private static final float CORNER_TOUCH_DP = 24;
    /**
     * Smallest width or height, in bitmap pixels, that a corner resize can leave.
     */
    private static final int MIN_CROP = 16;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final float cornerTouch;
    private Bitmap bitmap;
    private Rect crop;
    private boolean fixed;
    private boolean touchLock;
    /**
     * The index into the corners array: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left. -1
     * means the whole frame is being moved.
     */
    private int dragCorner = -1;
    private boolean dragging;
    private float lastX;
    private float lastY;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x99000000);
        cornerTouch = CORNER_TOUCH_DP * getResources().getDisplayMetrics().density;
    }

    /** Shows the bitmap with a frame over all of it; null clears the view. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Every new bitmap resets the frame to cover all of it.
        crop = bitmap == null ? null : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        updateMatrix();
        invalidate();
    }

    /** Sets the frame in bitmap pixels (null: all of the bitmap); a fixed frame can be moved but not resized. */
    public void setCrop(Rect crop, boolean fixed) {
        this.fixed = fixed;
        // With no bitmap, the crop is not stored and only the fixed flag is kept, so call this
        // after setBitmap.
        if (bitmap == null) {
            return;
        }
        Rect bounds = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        this.crop = crop == null ? bounds : new Rect(crop);
        // intersect clips the crop to the bitmap in place, and returns false when the two do not
        // overlap. For a 100x100 bitmap, (80,80,150,150) becomes (80,80,100,100), while
        // (120,0,200,50) falls back to the whole bitmap.
        if (!this.crop.intersect(bounds)) {
            this.crop = bounds;
        }
        invalidate();
    }

    public Rect getCrop() {
        return crop == null ? null : new Rect(crop);
    }

    public void setTouchLock(boolean touchLock) {
        this.touchLock = touchLock;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        matrix.reset();
        // Until the view has a size, the matrix stays identity; onSizeChanged computes it later.
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            // CENTER scales uniformly so that the whole bitmap fits, then centres it. A 2000x1000
            // bitmap in a 1000x1000 view is scaled by 0.5 and drawn 1000x500, 250 px from the top.
            matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        matrix.invert(inverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        RectF frame = new RectF(crop);
        matrix.mapRect(frame);
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(image);
        // The four shade strips: full width above and below the frame, then left and right of it
        // only between its top and bottom, so no strip covers another.
        canvas.drawRect(image.left, image.top, image.right, frame.top, shadePaint);
        canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, shadePaint);
        canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchLock || crop == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF frame = new RectF(crop);
                matrix.mapRect(frame);
                float[] corners = {frame.left, frame.top, frame.right, frame.top, frame.right, frame.bottom, frame.left, frame.bottom};
                dragCorner = -1;
                // When several corners are in reach, as on a small frame, the last match wins. A
                // fixed frame skips the loop, so it can only be moved.
                for (int i = 0; !fixed && i < 4; i++) {
                    if (Math.abs(event.getX() - corners[2 * i]) < cornerTouch && Math.abs(event.getY() - corners[2 * i + 1]) < cornerTouch) {
                        dragCorner = i;
                    }
                }
                // A touch-down outside the frame and its corners returns false, which leaves the
                // gesture to other views.
                dragging = dragCorner >= 0 || frame.contains(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                float[] delta = {event.getX() - lastX, event.getY() - lastY};
                // mapVectors applies scale but not translation. At scale 0.5, a 10 px finger move
                // becomes 20 bitmap pixels.
                inverse.mapVectors(delta);
                lastX = event.getX();
                lastY = event.getY();
                drag(Math.round(delta[0]), Math.round(delta[1]));
                invalidate();
                return true;
            // Up, cancel and every other action end the drag.
            default:
                dragging = false;
                return true;
        }
    }

    private void drag(int dx, int dy) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (dragCorner < 0) {
            // Clamps the offset so the frame stays inside the bitmap. With width 100, left 10 and
            // right 60, dx -30 becomes -10 and dx 50 becomes 40.
            dx = Math.max(-crop.left, Math.min(dx, width - crop.right));
            dy = Math.max(-crop.top, Math.min(dy, height - crop.bottom));
            crop.offset(dx, dy);
            return;
        }
        // Corners 0 and 3 move the left edge, and corners 1 and 2 move the right edge. With left
        // 20, right 100 and dx 90, left becomes min(110, 84) = 84, leaving MIN_CROP.
        if (dragCorner == 0 || dragCorner == 3) {
            crop.left = Math.max(0, Math.min(crop.left + dx, crop.right - MIN_CROP));
        } else {
            crop.right = Math.min(width, Math.max(crop.right + dx, crop.left + MIN_CROP));
        }
        // Corners 0 and 1 move the top edge, and corners 2 and 3 move the bottom edge, with the
        // same MIN_CROP limit.
        if (dragCorner == 0 || dragCorner == 1) {
            crop.top = Math.max(0, Math.min(crop.top + dy, crop.bottom - MIN_CROP));
        } else {
            crop.bottom = Math.min(height, Math.max(crop.bottom + dy, crop.top + MIN_CROP));
        }
    }
}
