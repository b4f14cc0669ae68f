/*
 * Paints a soft shadow around a rectangle with four linear gradient bands along its sides and four
 * radial gradient patches at its corners, each fading from translucent black to fully transparent.
 * The drawables are built once in the constructor, and each draw call only changes their bounds.
 * Edge bands are drawn first and corner patches after, so the corners paint over any overlap. draw
 * takes its coordinates in the order left, bottom, right, top.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class ShadeDrawer {
    /**
     * Ten density-independent pixels converted to pixels and truncated; at a density of 3 this
     * gives 30, and shadowOffset becomes 10.
     */
    private final int shadowSize = (int) (Resources.getSystem().getDisplayMetrics().density * 10);
    private final int shadowOffset = shadowSize / 3;
    private GradientDrawable shadowTop;
    private GradientDrawable shadowBottom;
    private GradientDrawable shadowLeft;
    private GradientDrawable shadowRight;
    private GradientDrawable shadowTopLeft;
    private GradientDrawable shadowTopRight;
    private GradientDrawable shadowBottomLeft;
    private GradientDrawable shadowBottomRight;

    public ShadeDrawer() {
        initEdgeShadows();
        initCornerShadows();
    }

    private void drawEdgeShadows(Canvas canvas, int imageLeft, int imageBottom, int imageRight, int imageTop) {
        // The band starts at imageTop and extends shadowSize + shadowOffset past it, 40 pixels
        // with the values above.
        shadowTop.setBounds(
                imageLeft,
                imageTop,
                imageRight,
                imageTop + shadowSize + shadowOffset);
        shadowTop.draw(canvas);


        // This band ends at imageBottom and starts shadowSize - shadowOffset before it, 20 pixels
        // with the values above.
        shadowBottom.setBounds(
                imageLeft,
                imageBottom - shadowSize + shadowOffset,
                imageRight,
                imageBottom);
        shadowBottom.draw(canvas);


        // The band is shadowSize wide past imageRight and covers the span between imageBottom and
        // imageTop, both shifted by shadowOffset.
        shadowRight.setBounds(
                imageRight,
                imageBottom + shadowOffset,
                imageRight + shadowSize,
                imageTop + shadowOffset);
        shadowRight.draw(canvas);


        shadowLeft.setBounds(
                imageLeft - shadowSize,
                imageBottom + shadowOffset,
                imageLeft,
                imageTop + shadowOffset);
        shadowLeft.draw(canvas);
    }

    /**
     * Scales a base alpha of 50 by (shadowSize + offset) / shadowSize and truncates; with
     * shadowSize 30, an offset of 10 gives 66, -10 gives 33 and 0 gives 50.
     */
    private int edgeShadowColor(final int shadowSize, final int offset) {
        final int alpha = (int) ((50f * (shadowSize + offset)) / shadowSize);
        return Color.argb(alpha, 0, 0, 0);
    }

    /**
     * Each corner patch is a shadowSize square placed beyond imageRight or imageLeft, with its
     * vertical position shifted by shadowOffset like the side bands.
     */
    private void drawCornerShadows(Canvas canvas, int imageLeft, int imageBottom, int imageRight, int imageTop) {
        shadowTopLeft.setBounds(
                imageRight,
                imageTop + shadowOffset,
                imageRight + shadowSize,
                imageTop + shadowSize + shadowOffset
        );
        shadowTopLeft.draw(canvas);

        shadowBottomLeft.setBounds(
                imageRight,
                imageBottom + shadowOffset - shadowSize,
                imageRight + shadowSize,
                imageBottom + shadowOffset
        );
        shadowBottomLeft.draw(canvas);

        shadowTopRight.setBounds(
                imageLeft - shadowSize,
                imageTop + shadowOffset,
                imageLeft,
                imageTop + shadowOffset + shadowSize);
        shadowTopRight.draw(canvas);

        shadowBottomRight.setBounds(
                imageLeft - shadowSize,
                imageBottom + shadowOffset - shadowSize,
                imageLeft,
                imageBottom + shadowOffset);
        shadowBottomRight.draw(canvas);
    }

    private void initCornerShadows() {
        // All corner patches share one colour array that fades from alpha 50 at the gradient
        // centre to 0, which is fully transparent.
        final int[] colors = {Color.argb(50, 0, 0, 0), 0};
        shadowTopLeft = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
        shadowTopLeft.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        // The gradient centre is given as a fraction of the bounds, so (0, 0) is the patch's
        // top-left corner and (1, 1) its bottom-right, and a radius of shadowSize spans a full
        // side of the square.
        shadowTopLeft.setGradientRadius(shadowSize);
        shadowTopLeft.setGradientCenter(0f, 0f);


        shadowBottomLeft = new GradientDrawable(GradientDrawable.Orientation.BL_TR, colors);
        shadowBottomLeft.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        shadowBottomLeft.setGradientRadius(shadowSize);
        shadowBottomLeft.setGradientCenter(0f, 1f);


        shadowTopRight = new GradientDrawable(GradientDrawable.Orientation.TR_BL, colors);
        shadowTopRight.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        shadowTopRight.setGradientRadius(shadowSize);
        shadowTopRight.setGradientCenter(1f, 0f);


        shadowBottomRight = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
        shadowBottomRight.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        shadowBottomRight.setGradientRadius(shadowSize);
        shadowBottomRight.setGradientCenter(1f, 1f);
    }

    private void initEdgeShadows() {
        // The top band uses +shadowOffset and the bottom band -shadowOffset, so the longer top
        // band is darker and the shorter bottom band lighter; the sides use the base alpha.
        final int[] colors = {edgeShadowColor(shadowSize, shadowOffset), 0};
        shadowTop = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        shadowTop.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        final int[] colors2 = {edgeShadowColor(shadowSize, -shadowOffset), 0};
        shadowBottom = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors2);
        shadowBottom.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        final int[] colors3 = {edgeShadowColor(shadowSize, 0), 0};
        shadowRight = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors3);
        shadowRight.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        final int[] colors4 = {edgeShadowColor(shadowSize, 0), 0};
        shadowLeft = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors4);
        shadowLeft.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    }

    public void draw (Canvas canvas, int imageLeft, int imageBottom, int imageRight, int imageTop) {
        drawEdgeShadows(canvas, imageLeft, imageBottom, imageRight, imageTop);
        drawCornerShadows(canvas, imageLeft, imageBottom, imageRight, imageTop);
    }
}
