/*
 * Draws a soft gradient shadow around a wrapped drawable, which is drawn on top of it.
 * setShadowSize rounds sizes to even values and marks the bounds dirty. The next draw then insets
 * the drawable bounds into contentBounds, resizes the wrapped drawable to match, and rebuilds one
 * quarter-ring corner path with its radial and linear shaders. drawShadow reuses that single path
 * for all four corners by translating, scaling and rotating the canvas, and fills the straight
 * sides with gradient strips. getPadding reports insets derived from the same maximum shadow size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.v7.graphics.drawable.DrawableWrapper;

/**
 * ShadowDrawable - draws a shadow around a wrapped drawable.
 */
class ShadowDrawable extends DrawableWrapper {

    private final int colorStart;
    private final int colorMid;
    private final int colorEnd;
    /**
     * In the padding formulas, (1 - cos45) × cornerRadius is the per-axis gap between a square
     * corner and the arc's 45° point, about 0.293 × radius.
     */
    static final double cos45 = Math.cos(Math.toRadians(45));

    final Paint cornerPaint;
    final Paint edgePaint;
    final RectF contentBounds;

    /**
     * A quarter ring for the top-left corner, in coordinates centred on that corner's arc centre.
     * buildComponents rebuilds it.
     */
    Path path;

    float cornerRadius;
    float shadowSize;
    /**
     * Width of the shadow ring beyond the card edge, set to round(1.5 × shadowSize).
     */
    float horizontalOffset;
    float maxShadowSize;
    float unscaledMaxShadowSize;

    private float rotation;
    private boolean boundsDirty = true;
    private boolean addPaddingForCorners = true;
    private boolean sizeClamped = false;

    private void drawShadow(Canvas canvas) {
        final int saved = canvas.save();
        canvas.rotate(rotation, contentBounds.centerX(), contentBounds.centerY());
        // Each strip spans, in the local frame, from the ring's outer edge at -cornerRadius -
        // horizontalOffset to the card edge at -cornerRadius, the same span as the edge gradient.
        final float edgeShadowTop = -cornerRadius - horizontalOffset;
        final float cardRadius = this.cornerRadius;
        final float cardWidth = contentBounds.width();
        final float cardHeight = contentBounds.height();
        final float cardRectWidth = cardWidth - 2 * cardRadius;
        final float cardRectHeight = cardHeight - 2 * cardRadius;
        // Sides are drawn only when the card is longer than two radii in that direction. Otherwise
        // the corners alone cover the shape.
        final boolean actualDrawHorizontalEdges = cardRectWidth > 0;
        final boolean actualDrawVerticalEdges = cardRectHeight > 0;

        // These scales shrink each corner's shadow toward the card. With cornerRadius 8 and
        // shadowSize 8, horizontal is 8/12 ≈ 0.67, top is 8/14 ≈ 0.57 and bottom is 8/8 = 1. The
        // shadow is therefore squeezed most at the top and not at all vertically at the bottom.
        final float horizontalScale = cardRadius / (cardRadius + (shadowSize - shadowSize * .5f));
        final float topScale = cardRadius / (cardRadius + (shadowSize - shadowSize * .25f));
        final float bottomScale = cardRadius / (cardRadius + (shadowSize - shadowSize * 1f));

        // LT
        {
            final int saved1 = canvas.save();
            canvas.translate(contentBounds.left + cardRadius, contentBounds.top + cardRadius);
            canvas.scale(horizontalScale, topScale);
            canvas.drawPath(path, cornerPaint);
            if (actualDrawHorizontalEdges) {
                // Undoing only the x scale draws the strip at full length, while its thickness
                // keeps topScale.
                canvas.scale(1f / horizontalScale, 1f);
                canvas.drawRect(0, edgeShadowTop,
                        cardRectWidth, -cornerRadius, edgePaint);
            }
            canvas.restoreToCount(saved1);
        }
        // RB
        {
            final int saved1 = canvas.save();
            canvas.translate(contentBounds.right - cardRadius, contentBounds.bottom - cardRadius);
            canvas.scale(horizontalScale, bottomScale);
            // Rotating by 180° turns the top-left path and top strip into the bottom-right corner
            // and bottom edge. This strip's inner edge ends horizontalOffset nearer the centre
            // than the other strips.
            canvas.rotate(180f);
            canvas.drawPath(path, cornerPaint);
            if (actualDrawHorizontalEdges) {
                canvas.scale(1f / horizontalScale, 1f);
                canvas.drawRect(0, edgeShadowTop,
                        cardRectWidth, -cornerRadius + horizontalOffset, edgePaint);
            }
            canvas.restoreToCount(saved1);
        }
        // LB
        {
            final int saved1 = canvas.save();
            canvas.translate(contentBounds.left + cardRadius, contentBounds.bottom - cardRadius);
            canvas.scale(horizontalScale, bottomScale);
            canvas.rotate(270f);
            canvas.drawPath(path, cornerPaint);
            if (actualDrawVerticalEdges) {
                // After the 270° rotation the local x axis runs along the original y axis.
                // Dividing by bottomScale restores the strip's length along the left side, while
                // its thickness keeps horizontalScale. The right side does the same with topScale.
                canvas.scale(1f / bottomScale, 1f);
                canvas.drawRect(0, edgeShadowTop,
                        cardRectHeight, -cornerRadius, edgePaint);
            }
            canvas.restoreToCount(saved1);
        }
        // RT
        {
            final int saved1 = canvas.save();
            canvas.translate(contentBounds.right - cardRadius, contentBounds.top + cardRadius);
            canvas.scale(horizontalScale, topScale);
            canvas.rotate(90f);
            canvas.drawPath(path, cornerPaint);
            if (actualDrawVerticalEdges) {
                canvas.scale(1f / topScale, 1f);
                canvas.drawRect(0, edgeShadowTop,
                        cardRectHeight, -cornerRadius, edgePaint);
            }
            canvas.restoreToCount(saved1);
        }
        canvas.restoreToCount(saved);

    }

    /**
     * With maxShadow 8 and cornerRadius 8 this gives 8 + 0.293 × 8 ≈ 10.34, which getPadding
     * rounds up to 11. Without corner padding it is just 8.
     */
    public static float calculateVerticalPadding(float maxShadow, float cornerRadius,
                                                 boolean addPaddingForCorners) {
        return addPaddingForCorners
                ? (float) (maxShadow + (1 - cos45) * cornerRadius)
                : maxShadow;
    }

    /**
     * The same inputs give 1.5 × 8 + 2.34 ≈ 14.34, which getPadding rounds up to 15.
     */
    public static float calculateHorizontalPadding(float maxShadow, float cornerRadius,
                                                   boolean addPaddingForCorners) {
        return addPaddingForCorners
                ? (float) (1.5f * maxShadow + (1 - cos45) * cornerRadius)
                : 1.5f * maxShadow;
    }

    private void buildComponents() {
        final RectF cardRect = new RectF(-cornerRadius, -cornerRadius, cornerRadius, cornerRadius);
        final RectF cornerRect = new RectF(cardRect);
        cornerRect.inset(-horizontalOffset, -horizontalOffset);

        if (path == null) {
            path = new Path();
        } else {
            path.reset();
        }
        path.setFillType(Path.FillType.EVEN_ODD);
        // Goes out from (-cornerRadius, 0) by horizontalOffset, sweeps the outer arc 90° to the
        // top, then comes back along the inner arc. This encloses a quarter ring between radius
        // cornerRadius and cornerRadius + horizontalOffset.
        path.moveTo(-cornerRadius, 0);
        path.rLineTo(-horizontalOffset, 0);
        path.arcTo(cornerRect, 180f, 90f, false);
        path.arcTo(cardRect, 270f, -90f, false);
        path.close();

        // The radial gradient spans the ring's outer radius. It is transparent at the centre,
        // colorStart at the card edge, colorMid halfway across the ring and colorEnd at the
        // outside. For example, radius 8 and offset 12 give gradientRadius 20 with stops at 0.4
        // and 0.7. A zero radius is skipped because RadialGradient rejects a non-positive radius,
        // which leaves cornerPaint's shader as it was.
        final float gradientRadius = -cornerRect.top;
        if (gradientRadius > 0f) {
            float startRatio = cornerRadius / gradientRadius;

            cornerPaint.setShader(new RadialGradient(0, 0, gradientRadius,
                    new int[]{0, colorStart, colorMid, colorEnd},
                    new float[]{0f, startRatio, startRatio + ((1 - startRatio) / 2), 1f},
                    Shader.TileMode.CLAMP));
        }

        // The side gradient runs in y from the card edge at -cornerRadius to the outer edge, the
        // same span as the strips in drawShadow.
        edgePaint.setShader(new LinearGradient(0, cardRect.top, 0, cornerRect.top,
                new int[]{colorStart, colorMid, colorEnd},
                new float[]{0f, 0.5f, 1f},
                Shader.TileMode.CLAMP));

        edgePaint.setAntiAlias(false);
    }

    private void updateBounds(Rect bounds) {
        // Top and bottom are inset 1.5 times as much as left and right. For example, bounds
        // 0,0,100,100 with maxShadowSize 8 give contentBounds 8,12,92,88. The wrapped drawable
        // gets those values truncated to int.
        final float offset = maxShadowSize * 1.5f;
        contentBounds.set(bounds.left + maxShadowSize, bounds.top + offset,
                bounds.right - maxShadowSize, bounds.bottom - offset);
        getWrappedDrawable().setBounds((int) contentBounds.left, (int) contentBounds.top,
                (int) contentBounds.right, (int) contentBounds.bottom);
        buildComponents();
    }

    /**
     * Rounds, then steps an odd result down by one: 7.4 gives 6 and 7.6 gives 8. Inputs are
     * checked to be non-negative first, so the % 2 == 1 test catches every odd value.
     */
    private static int toEven(float value) {
        int i = Math.round(value);
        return (i % 2 == 1) ? i - 1 : i;
    }

    void setShadowSize(float shadowSize, float maxShadowSize) {
        if (shadowSize < 0 || maxShadowSize < 0) {
            throw new IllegalArgumentException("invalid shadow size");
        }
        shadowSize = toEven(shadowSize);
        maxShadowSize = toEven(maxShadowSize);
        // Clamps the shadow to the maximum. For example, (9.6, 8) becomes (10, 8) after rounding
        // and then (8, 8).
        if (shadowSize > maxShadowSize) {
            shadowSize = maxShadowSize;
            if (!sizeClamped) {
                sizeClamped = true;
            }
        }
        // Unchanged sizes return early, so repeated calls neither rebuild nor invalidate.
        if (this.shadowSize == shadowSize && this.maxShadowSize == maxShadowSize) {
            return;
        }
        this.shadowSize = shadowSize;
        this.maxShadowSize = maxShadowSize;
        this.horizontalOffset = Math.round(shadowSize * 1.5f);
        this.unscaledMaxShadowSize = maxShadowSize;
        boundsDirty = true;
        invalidateSelf();
    }

    public float getShadowSize() {
        return shadowSize;
    }

    @Override
    public void draw(Canvas canvas) {
        // Bounds work waits for the first draw after a size or bounds change, so several changes
        // in a row cause only one rebuild. The shadow is drawn before super.draw, so the wrapped
        // content sits on top.
        if (boundsDirty) {
            updateBounds(getBounds());
            boundsDirty = false;
        }
        drawShadow(canvas);
        super.draw(canvas);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean getPadding(Rect padding) {
        final int hOffset = (int) Math.ceil(calculateHorizontalPadding(maxShadowSize, cornerRadius,
                addPaddingForCorners));
        final int vOffset = (int) Math.ceil(calculateVerticalPadding(maxShadowSize, cornerRadius,
                addPaddingForCorners));
        // Rect.set takes left, top, right and bottom. So the smaller value from
        // calculateVerticalPadding goes to left and right, and the 1.5× value goes to top and
        // bottom, the same split updateBounds uses.
        padding.set(vOffset, hOffset, vOffset, hOffset);
        return true;
    }

    public void setAddPaddingForCorners(boolean addPaddingForCorners) {
        this.addPaddingForCorners = addPaddingForCorners;
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Only marks the layout stale. The rebuild happens in draw.
        boundsDirty = true;
    }

    public void setShadowSize(float size) {
        // Keeps the current maximum, which is already even, so only the new size is rounded and
        // clamped.
        setShadowSize(size, maxShadowSize);
    }

    public ShadowDrawable(Context context, Drawable proxy, float radius,
                          float shadowSize, float maxShadowSize) {
        super(proxy);

        colorStart = ColorCompat.getColor(context, R.color.design_fab_shadow_start_color);
        colorMid = ColorCompat.getColor(context, R.color.design_fab_shadow_mid_color);
        colorEnd = ColorCompat.getColor(context, R.color.design_fab_shadow_end_color);

        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);
        // cornerRadius is rounded before setShadowSize runs. edgePaint copies cornerPaint's fill
        // style and dither, with anti-aliasing turned off.
        cornerRadius = Math.round(radius);
        contentBounds = new RectF();
        edgePaint = new Paint(cornerPaint);
        edgePaint.setAntiAlias(false);
        setShadowSize(shadowSize, maxShadowSize);
    }

    @Override
    public void setAlpha(int alpha) {
        super.setAlpha(alpha);
        // Both paints take the same alpha, so the shadow fades along with the wrapped content.
        cornerPaint.setAlpha(alpha);
        edgePaint.setAlpha(alpha);
    }

    final void setRotation(float rotation) {
        // Redraws only when the value actually changes. drawShadow rotates the whole shadow about
        // the content centre.
        if (this.rotation != rotation) {
            this.rotation = rotation;
            invalidateSelf();
        }
    }
}
