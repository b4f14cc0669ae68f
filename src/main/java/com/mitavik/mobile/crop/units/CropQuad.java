/*
 * Quadrilateral made of four named corner points, parcelable as four nested CropPoint parcelables.
 * The main constructor stores the given points, so callers holding them see later changes, while
 * the copy constructor makes new points and gives an independent quad. Equality, hashing and
 * parcel order all follow top-left, top-right, bottom-left, bottom-right.
 */
package com.mitavik.mobile.crop.units;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

/**
 *
 * CropQuad represents a quadrilateral crop area.
 */
public class CropQuad implements Parcelable {
    /**
     * The NonNull annotations are not enforced; the constructors don't check their arguments.
     */
    @NonNull private CropPoint mTopLeft;
    @NonNull private CropPoint mTopRight;
    @NonNull private CropPoint mBottomLeft;
    @NonNull private CropPoint mBottomRight;

    public CropQuad(@NonNull CropPoint topLeft, @NonNull CropPoint topRight,
        @NonNull CropPoint bottomLeft, @NonNull CropPoint bottomRight) {
        mTopLeft = topLeft;
        mTopRight = topRight;
        mBottomLeft = bottomLeft;
        mBottomRight = bottomRight;
    }

    public CropQuad(@NonNull CropQuad quad) {
        mTopLeft = new CropPoint(quad.getTopLeft());
        mTopRight = new CropPoint(quad.getTopRight());
        mBottomLeft = new CropPoint(quad.getBottomLeft());
        mBottomRight = new CropPoint(quad.getBottomRight());
    }

    public CropQuad(@NonNull Parcel in) {
        // Corners are read with CropPoint's class loader, in the same order writeToParcel writes
        // them.
        mTopLeft = in.readParcelable(CropPoint.class.getClassLoader());
        mTopRight = in.readParcelable(CropPoint.class.getClassLoader());
        mBottomLeft = in.readParcelable(CropPoint.class.getClassLoader());
        mBottomRight = in.readParcelable(CropPoint.class.getClassLoader());
    }

    /**
     * Getters return the stored point itself, so changing it through setX or setY changes this
     * quad.
     */
    @NonNull
    public CropPoint getTopLeft() {
        return mTopLeft;
    }

    @NonNull
    public CropPoint getTopRight() {
        return mTopRight;
    }

    @NonNull
    public CropPoint getBottomLeft() {
        return mBottomLeft;
    }

    @NonNull
    public CropPoint getBottomRight() {
        return mBottomRight;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CropQuad)) return false;

        CropQuad cropQuad = (CropQuad) o;

        // Corner-by-corner comparison through CropPoint.equals, stopping at the first mismatch.
        if (!mTopLeft.equals(cropQuad.mTopLeft)) return false;
        if (!mTopRight.equals(cropQuad.mTopRight)) return false;
        if (!mBottomLeft.equals(cropQuad.mBottomLeft)) return false;
        return mBottomRight.equals(cropQuad.mBottomRight);

    }

    @Override
    public int hashCode() {
        // Combines the corner hashes with multiplier 31 in the same order equals compares them, so
        // equal quads hash alike.
        int result = mTopLeft.hashCode();
        result = 31 * result + mTopRight.hashCode();
        result = 31 * result + mBottomLeft.hashCode();
        result = 31 * result + mBottomRight.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Prints the corners in field order through CropPoint.toString.
        return String.format("FsQuad[%1$s; %2$s] x [%3$s; %4$s]", mTopLeft, mTopRight, mBottomLeft, mBottomRight);
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Each corner is written as a nested Parcelable; this order must stay in step with the
        // Parcel constructor.
        dest.writeParcelable(mTopLeft, flags);
        dest.writeParcelable(mTopRight, flags);
        dest.writeParcelable(mBottomLeft, flags);
        dest.writeParcelable(mBottomRight, flags);
    }

    public static final Creator<CropQuad> CREATOR = new Creator<CropQuad>() {

        @Override
        public CropQuad createFromParcel(Parcel in) {
            return new CropQuad(in);
        }

        @Override
        public CropQuad[] newArray(int size) {
            return new CropQuad[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
