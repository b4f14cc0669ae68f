/*
 * Moves one edge of the crop polygon during a drag by sliding both of its end vertices along their
 * neighbouring edges, so those edges keep their direction. canMove limits the motion to one axis
 * and computes trial positions in the scratch handles movedVertexA and movedVertexB. It then
 * builds a candidate polygon from the crop model's handle list and writes the new positions into
 * the real edge handles only when every check passes. The dragStarted flag links successive canMove
 * calls, and onDragEnd asks the crop model to normalize once the gesture ends.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class EdgeDragHandler extends PolygonConstraintBase {
    private final CropOverlay cropModel;
    /**
     * Touch tolerance passed to edge.isNear when deciding whether to accept input again after a
     * rejected move.
     */
    private final int grabRadius;
    private final float minSize;
    private final CropEdge edge;
    /**
     * Scratch copies of the edge's start and end handles; the Handle copy constructor gives each
     * its own Vertex, so trial positions never alter the real polygon.
     */
    private final Handle movedVertexA;
    private final Handle movedVertexB;
    private final List<Handle> movedVertices;
    /**
     * projected and delta are shared result buffers: each helper returns the same object and
     * overwrites it on its next call.
     */
    private final PointF projected;
    private final PointF delta;
    private boolean dragStarted = false;

    public EdgeDragHandler(CropOverlay cropModel, CropEdge edge, int grabRadius, float minSize) {
        this.cropModel = cropModel;
        this.edge = edge;
        this.grabRadius = grabRadius;
        this.minSize = minSize;
        delta = new PointF(0, 0);
        projected = new PointF(0, 0);
        movedVertices = new ArrayList<>();
        movedVertexA = new Handle(this.edge.getStart());
        movedVertexB = new Handle(this.edge.getEnd());
    }

    /**
     * Scales vector v so its y component becomes dy while keeping its direction; for v = (2, 4)
     * and dy = 2 the result is (1, 2).
     */
    private PointF projectYToX(PointF v, float dy) {
        projected.x = dy / v.y * v.x;
        projected.y = dy;
        return projected;
    }

    /**
     * Bounds are inclusive, so a vertex lying exactly on 0 or on the width or height counts as
     * inside.
     */
    private boolean isInside(List<Handle> vertices, Size size) {
        final float width = size.getWidth();
        final float height = size.getHeight();
        for (Handle v : vertices) {
            final float x = v.getX();
            final float y = v.getY();
            if (x < 0 || x > width || y < 0 || y > height) return false;
        }
        return true;
    }

    private PointF projectXToY(PointF v, float dx) {
        projected.x = dx;
        projected.y = dx / v.x * v.y;
        return projected;
    }

    private PointF vertexOffset(Handle start, Handle end) {
        delta.x = start.getX() - end.getX();
        delta.y = start.getY() - end.getY();
        return delta;
    }

    @Override
    public boolean canMove(float event_x, float event_y, float dx, float dy) {
        final Handle start = edge.getStart();
        final Handle end = edge.getEnd();

        final boolean vertical = edge.isEvenEdge();

        // If the previous move was not applied, ignore this one
        // unless the touch is near the edge being dragged.
        if (dragStarted && !edge.isNear(event_x, event_y, grabRadius)) {
            dx = dy = 0;
        } else {
            // An even edge moves only along the Y axis,
            // an odd one only along the X axis.
            if (vertical) dx = 0;
            if (!vertical) dy = 0;
        }

        // Set even when a check below rejects the move, and cleared only by an applied move, which
        // is what makes the test above drop input after a rejection.
        dragStarted = true;

        // Require any movement at all even after discarding movement
        // along an axis perpendicular to the edge being dragged.
        // This prevents triggering the drag when there is actually no need to.
        if (!(Math.abs(dx) > 0) && !(Math.abs(dy) > 0)) {
            return false;
        }

        //noinspection ConstantConditions
        final Size size = cropModel.getOutputSize();
        // The list of all the vertices making up the crop.
        final List<Handle> handles = cropModel.getHandles();
        final int sz = handles.size();

        // Compute the new coordinates of the vertex at the beginning of the moved edge.
        {
            // The previous index wraps: with four handles and start at index 0, (4 + 0 - 1) % 4 =
            // 3 picks the last vertex. Example: previous (0, 0), start (2, 4) and dy = 2 give
            // offset (2, 4), projection (1, 2) and candidate (3, 6), still on the line through
            // both vertices.
            final PointF vertexDelta = vertexOffset(start, handles.get((sz + handles.indexOf(start) - 1) % sz));
            // When dragging the vertex, project the move on the edge passing through this vertex.
            // The direction of the movement depends on the orientation of the edge.
            final PointF projectedVertex = vertical ? projectYToX(vertexDelta, dy) :
                    projectXToY(vertexDelta, dx);
            // Save the vertex
            movedVertexA.moveTo(start.getX(), start.getY());
            // projectedVertex must be used up here, before the next block's projection overwrites
            // the shared buffer.
            movedVertexA.translate(projectedVertex.x, projectedVertex.y);
            // Clamp the X/Y values to avoid the edge going out of bounds and
            // ending up beyond the cropped image bitmap.
            clampToBounds(movedVertexA, size);
        }

        // Compute the new coordinates of the vertex at the end of the moved edge.
        {
            // The following index also wraps: with four handles and end at index 3, (3 + 1) % 4 =
            // 0.
            final PointF vertexDelta = vertexOffset(end, handles.get((handles.indexOf(end) + 1) % sz));
            // When dragging the vertex, project the move on the edge passing through this vertex.
            final PointF projectedVertex = vertical ? projectYToX(vertexDelta, dy) :
                    projectXToY(vertexDelta, dx);
            // Save the vertex
            movedVertexB.moveTo(end.getX(), end.getY());
            movedVertexB.translate(projectedVertex.x, projectedVertex.y);
            // Clamp the X/Y values to avoid the edge going out of bounds and
            // ending up beyond the cropped image bitmap.
            clampToBounds(movedVertexB, size);
        }

        // Obtain all the new vertices making up the moved crop polygon.
        movedVertices.clear();
        for (final Handle vertex : handles) {
            // Handles are matched with Handle.equals, which compares position and vertex radius,
            // so any handle with the same position and radius as start or end is replaced as well.
            movedVertices.add((start.equals(vertex) ? movedVertexA : (end.equals(vertex) ? movedVertexB : vertex)));
        }

        // Check if any of the moved vertices ended up outside of the image rectangle (image being cropped).
        final boolean isInside = isInside(movedVertices, size);
        if (!isInside) {
            return false;
        }

        // Check if the polygon remains convex after being reshaped.
        if (!isConvex(handles, movedVertices)) {
            return false;
        }

        // Prevent the edges going past each other to create invalid quads.
        if (!hasMinimumEdgeLength(movedVertices, minSize)) {
            return false;
        }

        // Done with validation. Change the edge coordinates.
        dragStarted = false;

        // The real handles are written only after every check has passed, so a rejected drag
        // leaves the polygon unchanged.
        start.moveTo(movedVertexA.getX(), movedVertexA.getY());
        end.moveTo(movedVertexB.getX(), movedVertexB.getY());

        return true;
    }

    @Override
    public void onDragStart() {
        edge.setPressed(true);
    }

    @Override
    public void onDragEnd() {
        this.cropModel.normalize();
        edge.setPressed(false);
    }
}
