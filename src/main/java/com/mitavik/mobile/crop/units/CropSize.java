/*
 * Mutable, parcelable pair of float width and height, used for image dimensions and crop area
 * size. Equality compares both values with Float.compare, hashing maps either zero to 0, and the
 * parcel form is width then height.
 */
package com.mitavik.mobile.crop.units;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

/**
 *
 * CropSize represents the width and height of an image or crop area.
 */
public class CropSize implements Parcelable {
    private float mWidth;
    private float mHeight;

    public CropSize(float width, float height) {
        mWidth = width;
        mHeight = height;
    }

    public CropSize(@NonNull Parcel in) {
        mWidth = in.readFloat();
        mHeight = in.readFloat();
    }

    /**
     * Copies the two values, so the new size is independent of its source.
     */
    public CropSize(@NonNull CropSize cropSize) {
        this(cropSize.getWidth(), cropSize.getHeight());
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public void setWidth(float width) {
        this.mWidth = width;
    }

    public void setHeight(float height) {
        this.mHeight = height;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CropSize)) return false;

        CropSize cropSize = (CropSize) o;

        // Float.compare makes NaN equal to NaN and separates 0.0 from -0.0, so sizes built from
        // those values compare accordingly.
        if (Float.compare(cropSize.mWidth, mWidth) != 0) return false;
        return Float.compare(cropSize.mHeight, mHeight) == 0;

    }

    @Override
    public int hashCode() {
        // Either sign of zero yields 0 here, which still keeps equal sizes on equal hashes.
        int result = (mWidth != +0.0f ? Float.floatToIntBits(mWidth) : 0);
        result = 31 * result + (mHeight != +0.0f ? Float.floatToIntBits(mHeight) : 0);
        return result;
    }

    @Override
    public String toString() {
        return String.format("FsSize(%1$sx%2$s)", mWidth, mHeight);
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Write order, width then height, must match the Parcel constructor's reads.
        dest.writeFloat(mWidth);
        dest.writeFloat(mHeight);
    }

    public static final Creator<CropSize> CREATOR = new Creator<CropSize>() {
        @Override
        public CropSize createFromParcel(Parcel in) {
            return new CropSize(in);
        }

        @Override
        public CropSize[] newArray(int size) {
            return new CropSize[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
