/*
 * Fits an output size onto a screen and builds or scales crop quads in the top-left, top-right,
 * bottom-right, bottom-left order that Quad takes.
 */
package unnamed;

public class CropUtils {
    /**
     * Returns the smaller of the height and width ratios so the whole output fits: screen
     * 1080x1920 and output 2000x1000 give min(1.92, 0.54) = 0.54. Output sides under 0.0001 throw.
     */
    public static float fitScale(Size screenSize, Size outputSize) {
        final float areaAR = outputSize.getHeight();
        final float cropAR = outputSize.getWidth();
        if (Math.abs(areaAR) < 0.0001f || Math.abs(cropAR) < 0.0001f) {
            throw new IllegalArgumentException("Output width or height should not be zero");
        }
        final float scaleHeight = screenSize.getHeight() / areaAR;
        final float scaleWidth = screenSize.getWidth() / cropAR;
        return Math.min(scaleHeight, scaleWidth);
    }

    private static Vertex scalePoint(Vertex p, float factor) {
        return new Vertex(p.getX() * factor, p.getY() * factor);
    }

    /**
     * Scales every corner by 1/factor, so a factor of 2 halves all coordinates; factors under
     * 0.0001 in magnitude throw ArithmeticException.
     */
    public static Quad divideQuad(Quad q, float factor) {
        if (Math.abs(factor) < 0.0001f) {
            throw new ArithmeticException("Scale factor should not be zero.");
        }
        float inverseFactor = 1 / factor;
        return scaleQuad(q, inverseFactor);
    }

    public static Quad fullQuad(Size srcSize) {
        Vertex topLeft = new Vertex(0, 0);
        Vertex topRight = new Vertex(srcSize.getWidth(), 0);
        Vertex bottomLeft = new Vertex(0, srcSize.getHeight());
        Vertex bottomRight = new Vertex(srcSize.getWidth(), srcSize.getHeight());
        return new Quad(topLeft, topRight, bottomRight, bottomLeft);
    }

    private static Quad scaleQuad(Quad srcQuad, float factor) {
        final Vertex topLeft = scalePoint(srcQuad.getTopLeft(), factor);
        final Vertex topRight = scalePoint(srcQuad.getTopRight(), factor);
        final Vertex bottomLeft = scalePoint(srcQuad.getBottomLeft(), factor);
        final Vertex bottomRight = scalePoint(srcQuad.getBottomRight(), factor);
        return new Quad(topLeft, topRight, bottomRight, bottomLeft);
    }
}
