/*
 * Models a four-cornered crop shape as handles joined by edges and draws it over an image of
 * outputSize. Each draw tints everything outside the quad and outside the image rectangle, then
 * draws an optional shade, then edges, then handles. Geometry stays in unmapped coordinates, and
 * the caller's matrix maps it to the canvas on every draw. The hit tests work in the same unmapped
 * coordinates, and normalize moves corner positions so the upper-left one comes first.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.sylavan.twinkle.utils.ApplicationUtils;

import java.util.ArrayList;
import java.util.List;

public class CropOverlay {
    private final Quad cropQuad;
    private final Size outputSize;
    private final List<Handle> handles;
    private final List<CropEdge> edges;
    private final Path cropPath;
    private final Path transformedCropPath;
    private final Path drawablePath;
    private final Path transformedDrawablePath;
    private final ShadeDrawer shadeDrawer;
    private final RectF transformedBounds;
    private final CropOverlayConfig config;

    public CropOverlay(Quad baseQuad, Size outputSize, CropOverlayConfig config) {
        this.cropQuad = new Quad(baseQuad);
        this.outputSize = new Size(outputSize);
        this.config = config;
        this.handles = new ArrayList<>();
        this.edges = new ArrayList<>();
        this.cropPath = new Path();
        // INVERSE_WINDING makes filling the path cover everything outside the shape, which is how
        // the outside tints are drawn.
        this.cropPath.setFillType(Path.FillType.INVERSE_WINDING);
        final Handle.HandleStyle handleStyle = this.config.handleStyle;
        // Handles are added clockwise from top left; rebuildEdges and normalize rely on this
        // cyclic order.
        handles.add(new Handle(cropQuad.getTopLeft(), handleStyle));
        handles.add(new Handle(cropQuad.getTopRight(), handleStyle));
        handles.add(new Handle(cropQuad.getBottomRight(), handleStyle));
        handles.add(new Handle(cropQuad.getBottomLeft(), handleStyle));
        rebuildEdges();
        this.transformedCropPath = new Path();
        this.drawablePath = new Path();
        this.drawablePath.setFillType(Path.FillType.INVERSE_WINDING);
        this.transformedDrawablePath = new Path();
        this.shadeDrawer = new ShadeDrawer();
        this.transformedBounds = new RectF();
    }

    /**
     * Cross product of the edge vector and the vector to the point; its sign tells which side of
     * the start-to-end line the point is on. For example, start (0,0), end (10,0) and point (5,5)
     * give 10*5 - 5*0 = 50.
     */
    private float edgeCross(Handle start, Handle end, float x, float y) {
        return (end.getX() - start.getX()) * (y - start.getY())
                - (x - start.getX()) * (end.getY() - start.getY());
    }

    private void drawShadeBounds(Canvas canvas, Matrix matrix) {
        updateBounds(matrix);
        // Truncates the mapped bounds to whole pixels for the shade drawer.
        int l = (int) transformedBounds.left;
        int t = (int) transformedBounds.top;
        int r = (int) transformedBounds.right;
        int b = (int) transformedBounds.bottom;
        shadeDrawer.draw(canvas, l, t, r, b);
    }

    private void fillOutside(Canvas canvas, Paint paint, Path path) {
        // With hardware acceleration, the inverse path is used as a clip and the clip is filled
        // with drawPaint; restoreToCount removes the clip afterwards. Below Android 4.3 this mode
        // is rejected with an exception.
        if (canvas.isHardwareAccelerated()) {
            if (!ApplicationUtils.hasJellyBeanMR2()) {
                throw new IllegalStateException(
                        "CropEdges supports hardware acceleration on Android 4.3 and higher");
            }
            int count = canvas.save();
            canvas.clipPath(path);
            canvas.drawPaint(paint);
            canvas.restoreToCount(count);
        } else {
            // Software canvases fill the inverse path directly.
            canvas.drawPath(path, paint);
        }
    }

    private void drawOutsideEdges(Canvas canvas, Matrix matrix, Paint paint) {
        updateCropPath(matrix);
        paint.setColor(config.outsideEdgesTintColor);
        paint.setStyle(Paint.Style.FILL);
        fillOutside(canvas, paint, transformedCropPath);
    }

    private void updateBounds(Matrix matrix) {
        transformedBounds.left = 0;
        transformedBounds.right = outputSize.getWidth();
        transformedBounds.top = 0;
        transformedBounds.bottom = outputSize.getHeight();
        // mapRect replaces the rectangle with the axis-aligned bounds of its mapped corners, so a
        // rotating matrix yields a larger box.
        matrix.mapRect(transformedBounds);
    }

    private void drawOutsideDrawable(Canvas canvas, Matrix matrix, Paint paint) {
        updateDrawablePath(matrix);
        paint.setColor(config.outsideDrawableTintColor);
        paint.setStyle(Paint.Style.FILL);
        fillOutside(canvas, paint, transformedDrawablePath);
    }

    private void updateCropPath(Matrix matrix) {
        // Rebuilt from the quad on each draw; reset clears the contours but keeps the inverse fill
        // type.
        cropPath.reset();
        cropPath.moveTo(cropQuad.getTopLeft().getX(), cropQuad.getTopLeft().getY());
        cropPath.lineTo(cropQuad.getTopRight().getX(), cropQuad.getTopRight().getY());
        cropPath.lineTo(cropQuad.getBottomRight().getX(), cropQuad.getBottomRight().getY());
        cropPath.lineTo(cropQuad.getBottomLeft().getX(), cropQuad.getBottomLeft().getY());
        cropPath.close();
        cropPath.transform(matrix, transformedCropPath);
    }

    private void drawEdges(Canvas canvas, Matrix matrix, Paint paint) {
        for (CropEdge edge : edges) {
            edge.draw(canvas, matrix, paint);
        }
    }

    private void updateDrawablePath(Matrix matrix) {
        drawablePath.reset();
        drawablePath.moveTo(0, 0);
        drawablePath.lineTo(outputSize.getWidth(), 0);
        drawablePath.lineTo(outputSize.getWidth(), outputSize.getHeight());
        drawablePath.lineTo(0, outputSize.getHeight());
        drawablePath.close();
        drawablePath.transform(matrix, transformedDrawablePath);
    }

    private void drawHandles(Canvas canvas, Matrix matrix, Paint paint) {
        for (Handle handle : handles) {
            handle.draw(canvas, matrix, paint);
        }
    }

    private void rebuildEdges() {
        // Edge i runs from handle i to handle i+1, wrapping to 0 after the last. With the
        // constructor's order, edges 0 and 2 (top and bottom) are flagged even, and edges 1 and 3
        // (right and left) are not.
        edges.clear();
        final CropEdge.EdgeStyle edgeStyle = config.edgeStyle;
        final int handlesSize = handles.size();
        for (int i = 0; i < handlesSize; i++) {
            Handle start = handles.get(i);
            Handle end = handles.get((i + 1) % handlesSize);
            boolean evenEdge = i % 2 == 0;
            edges.add(new CropEdge(start, end, evenEdge, edgeStyle));
        }
    }

    public void draw(Canvas canvas, Matrix matrix, Paint paint) {
        // Tints come first and handles last, so handles are painted over the edge lines.
        drawOutsideEdges(canvas, matrix, paint);
        drawOutsideDrawable(canvas, matrix, paint);
        if (config.showShade) {
            drawShadeBounds(canvas, matrix);
        }
        drawEdges(canvas, matrix, paint);
        drawHandles(canvas, matrix, paint);
    }

    /**
     * Bounds check against the image rectangle grown by inset on every side, with right and bottom
     * exclusive: width 100 and inset 10 accept x from -10 up to, but not including, 110.
     */
    public boolean isInside(float x, float y, int inset) {
        return x >= -inset && y >= -inset && x < outputSize.getWidth() + inset
                && y < outputSize.getHeight() + inset;
    }

    public Handle findHandleAt(float x, float y, int padding) {
        // Searched last to first, so where handles overlap, the one drawn last (on top) wins;
        // returns null when none is hit.
        for (int i = handles.size() - 1; i >= 0; i--) {
            Handle handle = handles.get(i);
            if (handle.isHit(x, y, padding)) return handle;
        }
        return null;
    }

    public CropEdge findEdgeAt(float x, float y, int inset) {
        // check if point is nearby an edge
        for (int i = edges.size() - 1; i >= 0; i--) {
            CropEdge edge = edges.get(i);
            if (edge.isNear(x, y, inset)) return edge;
        }
        return null;
    }

    /**
     * Normalize the quad to have top left point at index 0
     */
    public void normalize() {
        // Example: positions (10,0), (10,10), (0,10), (0,0) give leftmost index 2, the first of
        // the tied x=0 entries. Its neighbours are index 1 at x=10 and index 3 at x=0, so index 3
        // becomes the candidate. (0,10) is not above (0,0), so startIndex is 3, and the positions
        // become (0,0), (10,0), (10,10), (0,10).
        final int handlesCount = handles.size();
        // find the left-most handle
        Handle leftmost = handles.get(0);
        int leftmostIndex = 0;
        for (int i = 1; i < handlesCount; i++) {
            Handle current = handles.get(i);
            // Strict less-than keeps the earlier index on ties.
            if (current.getX() < leftmost.getX()) {
                leftmostIndex = i;
                leftmost = current;
            }
        }
        int prevIndex = (leftmostIndex + handlesCount - 1) % handlesCount;
        Handle previousHandle = handles.get(prevIndex);
        int nextIndex = (leftmostIndex + 1) % handlesCount;
        Handle nextHandle = handles.get(nextIndex);
        // of the two neighbours, keep the one further to the left
        int startIndex = prevIndex;
        Handle candidate = previousHandle;
        // On equal x the previous neighbour is kept.
        if (nextHandle.getX() < previousHandle.getX()) {
            candidate = nextHandle;
            startIndex = nextIndex;
        }
        // of the two left-most handles, the upper one becomes the first
        if (leftmost.getY() < candidate.getY()) {
            startIndex = leftmostIndex;
        }
        final List<PointF> points = new ArrayList<>();
        if (startIndex == 0) {
            // the handles are already in position
            return;
        }
        for (int i = 0; i < handlesCount; i++) {
            int index = (startIndex + i) % handlesCount;
            Handle handle = handles.get(index);
            points.add(new PointF(handle.getX(), handle.getY()));
        }
        // Handle objects keep their list slots and only their coordinates rotate, so references
        // held elsewhere still point to the same handles.
        for (int i = 0; i < handlesCount; i++) {
            Handle handle = handles.get(i);
            PointF point = points.get(i);
            handle.moveTo(point.x, point.y);
        }
        // Edges are rebuilt over the same handle objects after the move.
        rebuildEdges();
    }

    public List<Handle> getHandles() {
        return handles;
    }

    public Quad getCropQuad() {
        return cropQuad;
    }

    public Size getOutputSize() {
        return outputSize;
    }

    /**
     * Example with corners (0,0), (10,0), (10,10), (0,10) and point (5,5): the right edge is an
     * upward crossing with cross product 50, so the count becomes 1. The left edge crosses
     * downward, but its cross product is also 50, not negative, so the count stays 1 and the point
     * is inside.
     */
    public boolean containsPoint(float x, float y) {
        int windingNumber = 0;
        final int edgeCount = handles.size();
        // we use the `winding number` algorithm
        for (int i = 0; i < edgeCount; i++) {
            Handle vertex0 = handles.get(i);
            Handle vertex1 = handles.get((i + 1) % edgeCount);
            if (vertex0.getY() <= y) {
                if (vertex1.getY() > y) {
                    // an upward crossing
                    if (edgeCross(vertex0, vertex1, x, y) > 0) ++windingNumber; // point is left of edge
                }
            } else {
                if (vertex1.getY() <= y) {
                    // a downward crossing
                    if (edgeCross(vertex0, vertex1, x, y) < 0) --windingNumber; // point is right of edge
                }
            }
        }
        // point is outside only if windingNumber is 0
        return windingNumber != 0;
    }

    /**
     * Moves every handle by the same delta; edges follow because they reference the handles.
     */
    public void translate(float dX, float dY) {
        for (Handle handle : handles) {
            handle.translate(dX, dY);
        }
    }

    public static class CropOverlayConfig {
        public boolean showShade;
        public int outsideEdgesTintColor;
        public int outsideDrawableTintColor;
        public CropEdge.EdgeStyle edgeStyle;
        public Handle.HandleStyle handleStyle;
    }
}
