/*
 * Plain 2D geometry helpers on float coordinates and handle positions.
 */
package unnamed;

public class PointUtils {
    public static float handleDistance(Handle a, Handle b) {
        return pointDistance(a.getX(), a.getY(), b.getX(), b.getY());
    }

    /**
     * Evaluates the line through a and b at point: zero on the line, with opposite signs on
     * opposite sides.
     */
    public static float lineSide(Handle a, Handle b, Handle point) {
        return (a.getY() - b.getY()) * point.getX()
                + (b.getX() - a.getX()) * point.getY()
                + a.getX() * b.getY() - b.getX() * a.getY();
    }

    public static float pointDistance(float px, float py, float cx, float cy) {
        return (float) Math.sqrt(Math.pow(cx - px, 2) + Math.pow(cy - py, 2));
    }
}
