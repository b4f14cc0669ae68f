/*
 * Geometric checks for dragging polygon handles: clamping a point into the bounds, checking every
 * edge against a minimum length, and checking that a move keeps each vertex's turn direction.
 */
package unnamed;

import java.util.List;

public abstract class PolygonConstraintBase implements CropListener {
    public void clampToBounds(Handle point, Size boundsSize) {
        // Each coordinate is clamped to [0, size]. For example, x 120 in width 100 becomes 100,
        // and -5 becomes 0.
        float x = Math.max(Math.min(point.getX(), boundsSize.getWidth()), 0.0F);
        float y = Math.max(Math.min(point.getY(), boundsSize.getHeight()), 0.0F);
        point.moveTo(x, y);
    }

    public boolean hasMinimumEdgeLength(List<Handle> points, float minDist) {
        int size = points.size();
        int i = 0;

        for(int count = points.size(); i < count; ++i) {
            // The modulo closes the polygon, so the edge from the last point back to the first is
            // checked too.
            if (PointUtils.handleDistance(points.get(i), points.get((i + 1) % size)) < minDist) {
                return false;
            }
        }

        return true;
    }

    // The polygon stays convex while every vertex keeps the same side relative to its neighbours.
    public boolean isConvex(List<Handle> oldPoints, List<Handle> newPoints) {
        int size = oldPoints.size();
        int i = 0;

        for(int count = oldPoints.size(); i < count; ++i) {
            // Adding count before subtracting keeps the index non-negative, so vertex 0 takes the
            // last point as its predecessor.
            int prevId = ((i + count) - 1) % count;
            float oldSign = PointUtils.lineSide(oldPoints.get(prevId), oldPoints.get((i + 1) % size), oldPoints.get(i));
            float newSign = PointUtils.lineSide(newPoints.get(prevId), newPoints.get((i + 1) % size), newPoints.get(i));
            float product = oldSign * newSign;
            // A non-positive product means the side flipped or the vertex became collinear with
            // its neighbours. newPoints must hold at least as many points as oldPoints.
            if (product <= 0.0F) {
                return false;
            }
        }

        return true;
    }
}
