/*
 * Moves one crop vertex during a drag. canMove clamps the requested delta to the output size and
 * builds a candidate polygon with the scratch handle movedVertex in place of the dragged one. It
 * translates the real vertex only if the inherited convexity and edge-length checks pass. An
 * optional VertexDragPreview is told to show on press and after each applied move, and to hide on
 * release.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class VertexDragHandler extends PolygonConstraintBase {
    private final CropOverlay cropModel;
    private final Handle vertex;
    private final Handle movedVertex;
    private final List<Handle> movedVertices;
    private final int grabRadius;
    private final float minSize;
    private VertexDragPreview listener;
    private boolean dragStarted = false;

    public VertexDragHandler(CropOverlay cropModel, Handle vertex, int grabRadius, float minSize) {
        this.cropModel = cropModel;
        this.vertex = vertex;
        this.movedVertex = new Handle(vertex);
        this.movedVertices = new ArrayList<>();
        this.grabRadius = grabRadius;
        this.minSize = minSize;
    }

    /**
     * Shrinks delta so that position + delta stays within 0..max and never enlarges it. Example:
     * position 90, delta 20 and max 100 give 10; position 5 and delta -8 give -5.
     */
    private float clampDelta(float position, float delta, float max) {
        float clampedDelta;
        final float nextCoord = position + delta;

        if (nextCoord < 0) {
            clampedDelta = -position;
        } else if (nextCoord > max) {
            clampedDelta = max - position;
        } else {
            clampedDelta = delta;
        }

        // Keep the requested delta unless the clamped one is smaller in magnitude.
        if (Math.abs(delta) > Math.abs(clampedDelta)) {
            delta = clampedDelta;
        }

        return delta;
    }

    public void setListener(VertexDragPreview listener) {
        this.listener = listener;
    }

    @Override
    public boolean canMove(float event_x, float event_y, float dx, float dy) {
        final Size size = this.cropModel.getOutputSize();

        // If the previous move was not applied, ignore this one
        // unless the touch is near the vertex being dragged.
        if (dragStarted && !vertex.isHit(event_x, event_y, grabRadius)) {
            dx = dy = 0;
        } else {
            dx = clampDelta(vertex.getX(), dx, size.getWidth());
            dy = clampDelta(vertex.getY(), dy, size.getHeight());
        }

        // Set even when the checks below reject the move, and cleared only by an applied move,
        // which is what makes the test above drop input after a rejection.
        dragStarted = true;

        // Require any movement at all after clamping.
        // This prevents triggering the drag when there is actually no need to.
        if (!(Math.abs(dx) > 0) && !(Math.abs(dy) > 0)) {
            return false;
        }

        this.movedVertex.moveTo(vertex.getX() + dx, vertex.getY() + dy);
        this.movedVertices.clear();

        // The list of all the vertices making up the crop.
        final List<Handle> handles = cropModel.getHandles();
        // Obtain all the new vertices making up the moved crop polygon.
        for (final Handle v : handles) {
            // Matching uses Handle.equals, so any handle with the same position and radius as the
            // dragged one is replaced too.
            this.movedVertices.add(vertex.equals(v) ? movedVertex : v);
        }

        // Check if the polygon remains convex after being reshaped
        // and prevent the edges going past each other.
        if (isConvex(handles, this.movedVertices) && hasMinimumEdgeLength(this.movedVertices, minSize)) {
            // Done with validation. Change the vertex coordinates.
            dragStarted = false;

            vertex.translate(dx, dy);

            if (listener != null) {
                listener.show(cropModel, vertex);
            }
        }

        // Returns true whenever the clamped delta is non-zero, whether or not the move passed the
        // checks.
        return true;
    }

    @Override
    public void onDragStart() {
        vertex.setPressed(true);
        if (listener != null)
            listener.show(this.cropModel, this.vertex);
    }

    @Override
    public void onDragEnd() {
        cropModel.normalize();
        vertex.setPressed(false);
        if (listener != null)
            listener.hide();
    }
}
