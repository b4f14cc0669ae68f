/*
 * A draggable vertex marker that wraps a mutable Vertex position and a HandleStyle. It draws
 * itself as circles whose centre is mapped through the image matrix, but it tests touches against
 * the unmapped position. moveTo and translate write straight into the Vertex given to the
 * constructor, so whatever else holds that Vertex sees every change.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class Handle {
    /**
     * State set used to look up the pressed colour in the style's ColorStateLists.
     */
    private static final int PRESSED_STATE_SET[] = {android.R.attr.state_pressed};
    private final float[] mappedPoint = new float[2];
    private final Vertex position;
    private final HandleStyle style;
    private boolean pressed;

    Handle(Handle other) {
        // Copies the position into a new Vertex but shares the same style object.
        this(new Vertex(other.position), other.style);
    }

    public Handle(Vertex position, HandleStyle style) {
        this.position = position;
        this.style = style;
    }

    public void draw(Canvas canvas, Matrix imageMatrix, Paint paint) {
        mappedPoint[0] = position.getX();
        mappedPoint[1] = position.getY();
        // Only the centre is mapped, not the radii, so the circles keep the same pixel size at any
        // matrix scale.
        imageMatrix.mapPoints(mappedPoint);
        float cx = mappedPoint[0], cy = mappedPoint[1];
        // Paint the outer circle
        final ColorStateList normalColor = style.fillColor;
        final int defaultNormalColor = normalColor.getDefaultColor();
        int currentNormalColor = defaultNormalColor;
        if (pressed) {
            currentNormalColor = normalColor.getColorForState(PRESSED_STATE_SET, defaultNormalColor);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(currentNormalColor);
        canvas.drawCircle(cx, cy, style.vertexRadius, paint);
        // Paint the center inner circle
        final ColorStateList centerColor = style.centerColor;
        final int defaultCenterColor = centerColor.getDefaultColor();
        int currentCenterColor = defaultCenterColor;
        if (pressed) {
            currentCenterColor = centerColor.getColorForState(PRESSED_STATE_SET, defaultCenterColor);
        }
        paint.setColor(currentCenterColor);
        canvas.drawCircle(cx, cy, style.vertexCenterCircleRadius, paint);
        // Paint the border
        if (style.vertexBorderWidth != 0) {
            // The border stroke reuses the last colour set, which is the centre colour, and leaves
            // the caller's paint in stroke style.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(style.vertexBorderWidth);
            canvas.drawCircle(cx, cy, style.vertexRadius, paint);
        }
    }

    public boolean isHit(float event_x, float event_y, int touchRange) {
        // Example: radius 12 and touchRange 20 accept touches up to 32 units from the position,
        // measured in unmapped vertex coordinates.
        final int vertexHitRange = style.vertexRadius + touchRange;
        return PointUtils.pointDistance(
                position.getX(),
                position.getY(),
                event_x,
                event_y
        ) <= vertexHitRange;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Handle that = (Handle) o;

        // Equality ignores colours, border and pressed state. Because the position is mutable, the
        // hash code changes whenever the handle moves, so a handle must not be moved while it is
        // held in a hash-based collection.
        return position.equals(that.position) && this.style.vertexRadius == that.style.vertexRadius;
    }

    @Override
    public int hashCode() {
        int result = position.hashCode();
        result = 31 * result + this.style.vertexRadius;
        return result;
    }

    public void moveTo(float x, float y) {
        this.position.setX(x);
        this.position.setY(y);
    }

    public float getX() {
        return position.getX();
    }

    public float getY() {
        return position.getY();
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public void translate(float dx, float dy) {
        this.position.setX(this.position.getX() + dx);
        this.position.setY(this.position.getY() + dy);
    }

    public static class HandleStyle {
        public int vertexRadius;
        public int vertexBorderWidth;
        public int vertexCenterCircleRadius;
        public ColorStateList fillColor;
        public ColorStateList centerColor;
    }
}
