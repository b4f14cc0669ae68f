/*
 * Holds the mutable state of a zoomable view: a scale factor, an in-zoom flag and several PointF
 * positions. The no-argument constructor passes mask 511 to the masked constructor, which replaces
 * each flagged argument with a default before calling the full constructor. Only scaleFactor and
 * isInZoom have setters. The points are returned as the same stored objects, so callers change
 * positions by writing their x and y. equals, hashCode and toString cover all nine fields.
 */
package unnamed;

import android.graphics.PointF;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the zoom and position values of a zoomable view.
 */
public final class PositionValues {
    /**
     * Defaults to 1.0 through the masked constructor, whereas the full constructor accepts any
     * value, including 0.
     */
    private float scaleFactor;
    private PointF offset;
    private PointF center;
    private PointF previousCenter;
    private boolean isInZoom;
    private PointF actual;
    private PointF newCenter;
    private PointF anotherCenter;
    /**
     * This is the one final field: the reference never changes, though its coordinates can. Its
     * default is (-1, -1) rather than the origin used by the other points.
     */
    private final PointF clickPoint;

    public final float getScaleFactor() {
        return this.scaleFactor;
    }

    public final void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public final PointF getOffset() {
        return this.offset;
    }

    public final PointF getCenter() {
        return this.center;
    }

    public final PointF getPreviousCenter() {
        return this.previousCenter;
    }

    public final boolean isInZoom() {
        return this.isInZoom;
    }

    public final PointF getActual() {
        return this.actual;
    }

    public final PointF getNewCenter() {
        return this.newCenter;
    }

    public final PointF getAnotherCenter() {
        return this.anotherCenter;
    }

    public final PointF getClickPoint() {
        return this.clickPoint;
    }

    public final void setInZoom(boolean isInZoom) {
        this.isInZoom = isInZoom;
    }

    public PositionValues() {
        // 511 is 0b111111111, which sets all nine mask bits, so every argument here is ignored and
        // replaced by its default.
        this(0.0F, (PointF)null, (PointF)null, (PointF)null, false, (PointF)null, (PointF)null, (PointF)null, (PointF)null, 511, (DefaultConstructorMarker)null);
    }

    public PositionValues(float scaleFactor, PointF offset, PointF center, PointF previousCenter, boolean isInZoom, PointF actual, PointF newCenter, PointF anotherCenter, PointF clickPoint) {
        this.scaleFactor = scaleFactor;
        this.offset = offset;
        this.center = center;
        this.previousCenter = previousCenter;
        this.isInZoom = isInZoom;
        this.actual = actual;
        this.newCenter = newCenter;
        this.anotherCenter = anotherCenter;
        this.clickPoint = clickPoint;
    }

    // Each set bit of the mask replaces the matching argument with its default value.
    public PositionValues(float scaleFactor, PointF offset, PointF center, PointF previousCenter, boolean isInZoom, PointF actual, PointF newCenter, PointF anotherCenter, PointF clickPoint, int mask, DefaultConstructorMarker marker) {
        // The bits 1 to 256 follow the parameter order. Example: mask 257 (1 + 256) keeps the
        // given points and flag but sets scaleFactor to 1.0 and clickPoint to (-1, -1). Each
        // default point is a new PointF, so separate instances never share a position object
        // through defaults.
        this((mask & 1) != 0 ? 1.0F : scaleFactor,
                (mask & 2) != 0 ? new PointF(0.0F, 0.0F) : offset,
                (mask & 4) != 0 ? new PointF(0.0F, 0.0F) : center,
                (mask & 8) != 0 ? new PointF(0.0F, 0.0F) : previousCenter,
                (mask & 16) != 0 ? false : isInZoom,
                (mask & 32) != 0 ? new PointF(0.0F, 0.0F) : actual,
                (mask & 64) != 0 ? new PointF(0.0F, 0.0F) : newCenter,
                (mask & 128) != 0 ? new PointF(0.0F, 0.0F) : anotherCenter,
                (mask & 256) != 0 ? new PointF(-1.0F, -1.0F) : clickPoint);
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof PositionValues) {
                PositionValues values = (PositionValues)other;
                // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0. The
                // points are compared through their own equals via the null-safe
                // Intrinsics.areEqual.
                if(Float.compare(this.scaleFactor, values.scaleFactor) == 0 && Intrinsics.areEqual(this.offset, values.offset) && Intrinsics.areEqual(this.center, values.center) && Intrinsics.areEqual(this.previousCenter, values.previousCenter) && this.isInZoom == values.isInZoom && Intrinsics.areEqual(this.actual, values.actual) && Intrinsics.areEqual(this.newCenter, values.newCenter) && Intrinsics.areEqual(this.anotherCenter, values.anotherCenter) && Intrinsics.areEqual(this.clickPoint, values.clickPoint)) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    /**
     * The points are mutable and returned by reference, so changing one changes this hash. An
     * instance should not be mutated while it is used as a hash key.
     */
    @Override
    public int hashCode() {
        // floatToIntBits matches the Float.compare rule in equals, so equal scale factors give
        // equal hashes. Each field is added and then multiplied by 31, except the last.
        int result = Float.floatToIntBits(this.scaleFactor) * 31;
        result = (result + (this.offset != null ? this.offset.hashCode() : 0)) * 31;
        result = (result + (this.center != null ? this.center.hashCode() : 0)) * 31;
        result = (result + (this.previousCenter != null ? this.previousCenter.hashCode() : 0)) * 31;
        result = (result + (this.isInZoom ? 1 : 0)) * 31;
        result = (result + (this.actual != null ? this.actual.hashCode() : 0)) * 31;
        result = (result + (this.newCenter != null ? this.newCenter.hashCode() : 0)) * 31;
        result = (result + (this.anotherCenter != null ? this.anotherCenter.hashCode() : 0)) * 31;
        return result + (this.clickPoint != null ? this.clickPoint.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PositionValues(scaleFactor=");
        builder.append(this.scaleFactor);
        builder.append(", offset=");
        builder.append(this.offset);
        builder.append(", center=");
        builder.append(this.center);
        builder.append(", previousCenter=");
        builder.append(this.previousCenter);
        builder.append(", isInZoom=");
        builder.append(this.isInZoom);
        builder.append(", actual=");
        builder.append(this.actual);
        builder.append(", newCenter=");
        builder.append(this.newCenter);
        builder.append(", anotherCenter=");
        builder.append(this.anotherCenter);
        builder.append(", clickPoint=");
        builder.append(this.clickPoint);
        builder.append(")");
        return builder.toString();
    }
}
