/*
 * Draws one side of the crop shape between two handles, plus a middle handle kept at its midpoint,
 * and hit-tests touches against that midpoint. Coordinates stay unmapped until draw runs them
 * through the matrix, and setPressed passes the pressed state to the end handles and the middle
 * handle.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Edge between two handles, with a middle handle drawn at its midpoint.
 */
public class CropEdge {
    private final Handle start;
    private final Handle end;
    private final boolean evenEdge;
    /**
     * Scratch buffer of start and end coordinates, reused by every draw so no array is allocated
     * per frame.
     */
    private final float[] points;
    private final Handle midHandle;
    private final CropEdge.EdgeStyle style;
    private static final int[] PRESSED_STATE_SET = {
            android.R.attr.state_pressed,
    };
    private boolean pressed;

    public CropEdge(Handle start, Handle end, boolean evenEdge, EdgeStyle style) {
        this.points = new float[4];
        this.start = start;
        this.end = end;
        this.evenEdge = evenEdge;
        this.style = style;
        // Built from the start handle only to get an instance; draw moves it to the midpoint
        // before each use.
        this.midHandle = new Handle(this.start);
    }

    public void draw(Canvas canvas, Matrix matrix, Paint paint) {
        points[0] = start.getX();
        points[1] = start.getY();
        points[2] = end.getX();
        points[3] = end.getY();
        matrix.mapPoints(points);

        final ColorStateList edgeColors = style.colors;
        int edgeColor = edgeColors.getDefaultColor();
        if (pressed) {
            // Falls back to the default color when the style has no pressed entry.
            edgeColor = edgeColors.getColorForState(PRESSED_STATE_SET, edgeColor);
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(edgeColor);

        paint.setStrokeWidth(style.edgeBorderWidth);
        canvas.drawLines(points, paint);

        // The midpoint is computed in unmapped coordinates, the same space as the handles, and the
        // matrix is passed on to the middle handle's draw.
        float midPointX = (start.getX() + end.getX()) / 2;
        float midPointY = (start.getY() + end.getY()) / 2;
        midHandle.moveTo(midPointX, midPointY);
        midHandle.draw(canvas, matrix, paint);
    }

    /**
     * Only the midpoint is tested, not the whole segment; an allowance of 16 with a tolerance of 8
     * accepts points up to 24 units from the midpoint.
     */
    public boolean isNear(float x, float y, int allowance) {
        allowance += style.tolerance;
        float pX = (start.getX() + end.getX()) / 2;
        float pY = (start.getY() + end.getY()) / 2;
        float dist = PointUtils.pointDistance(pX, pY, x, y);
        return dist <= allowance;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CropEdge other = (CropEdge) o;
        // Pressed state, style and the middle handle are ignored here, matching hashCode.
        return start.equals(other.start) && end.equals(other.end) && evenEdge == other.evenEdge;
    }

    @Override
    public int hashCode() {
        int result = start.hashCode();
        result = 31 * result + end.hashCode();
        result = 31 * result + (evenEdge ? 1 : 0);
        return result;
    }

    public Handle getStart() {
        return start;
    }

    public Handle getEnd() {
        return end;
    }

    public boolean isEvenEdge() {
        return evenEdge;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
        // End handles are shared with neighbouring edges, so pressing an edge also marks its
        // corners pressed.
        start.setPressed(pressed);
        end.setPressed(pressed);
        midHandle.setPressed(pressed);
    }

    public static class EdgeStyle {
        public int edgeBorderWidth;
        public ColorStateList colors;
        public int tolerance;
    }
}
