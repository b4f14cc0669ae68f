/*
 * Moves a whole crop shape by a drag delta, but only when the touch lands on the shape. The delta
 * is shrunk so every handle stays inside the output bounds, and the shape is translated only if
 * some movement remains.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class TranslateGestureListener implements CropListener {
    private final CropOverlay shape;
    private final int tolerance;

    @Override
    public boolean canMove(float x, float y, float dx, float dy) {
        float minDx = dx;
        float minDy = dy;
        // A touch outside the shape zeroes the delta, so nothing moves and false is returned.
        if (this.shape.isInside(x, y, this.tolerance) && this.shape.containsPoint(x, y)) {
            List points = this.shape.getHandles();
            Size boundsSize = this.shape.getOutputSize();

            Iterator iterator = points.iterator();

            while(iterator.hasNext()) {
                Handle handle = (Handle)iterator.next();
                // Each handle can only shrink the delta, so the tightest handle decides. Per axis,
                // the result is the smallest clamped value by magnitude.
                minDx = this.clampDelta(handle.getX(), dx, minDx, boundsSize.getWidth());
                minDy = this.clampDelta(handle.getY(), dy, minDy, boundsSize.getHeight());
            }
        } else {
            minDx = 0.0F;
            minDy = 0.0F;
        }

        if (!(Math.abs(minDx) > 0.0F) && !(Math.abs(minDy) > 0.0F)) {
            return false;
        } else {
            this.shape.translate(minDx, minDy);
            return true;
        }
    }

    // Limits the delta so that the point stays within [0, maxSize]; returns the smaller of it and curDelta.
    private float clampDelta(float start, float delta, float curDelta, float maxSize) {
        // Example: start 90, delta 20 and max 100 give an offset of 110, so the delta becomes 10,
        // and a current delta of 20 shrinks to 10. A start of 5 with delta -8 becomes -5.
        float curDragOffset = start + delta;
        if (curDragOffset < 0.0F) {
            delta = -start;
        } else if (curDragOffset > maxSize) {
            delta = maxSize - start;
        }

        if (Math.abs(curDelta) > Math.abs(delta)) {
            curDelta = delta;
        }

        return curDelta;
    }

    @Override
    public void onDragStart() {
    }

    @Override
    public void onDragEnd() {
    }

    public TranslateGestureListener(CropOverlay shape, int tolerance) {
        this.shape = shape;
        this.tolerance = tolerance;
    }
}
