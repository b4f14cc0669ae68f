/*
 * Holds one image row as a value: its id, a file Uri, title, date taken, and the id and name of
 * the folder it sits in. A loader fills it through setters, and it crosses component boundaries as
 * a Parcelable. Equality and hashing use the id alone.
 */
package com.mitavik.mobile.gallery.content;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A single image that belongs to a bucket
 */

public class BucketImage implements Parcelable {
    @SuppressWarnings("unused")
    public static final Creator<BucketImage> CREATOR = new Creator<BucketImage>() {
        @Override
        public BucketImage createFromParcel(Parcel source) {
            return new BucketImage(source);
        }

        @Override
        public BucketImage[] newArray(int size) {
            return new BucketImage[size];
        }
    };

    private final long mId;
    private Uri mData;
    private String mTitle;
    private long mDateTaken;
    private long mBucketId;
    private String mBucketDisplayName;

    /**
     * Title and folder name stay null until their setters run, though their getters are marked
     * non-null.
     */
    public BucketImage(long id) {
        mId = id;
    }

    public long getId() {
        return mId;
    }

    public void setData(@Nullable Uri data) {
        mData = data;
    }

    @Nullable
    public Uri getData() {
        return mData;
    }

    public void setTitle(@NonNull String title) {
        mTitle = title;
    }

    @NonNull
    public String getTitle() {
        return mTitle;
    }

    public void setDateTaken(long dateTaken) {
        mDateTaken = dateTaken;
    }

    public long getDateTaken() {
        return mDateTaken;
    }

    public void setBucketId(long bucketId) {
        mBucketId = bucketId;
    }

    public long getBucketId() {
        return mBucketId;
    }

    public void setBucketDisplayName(@NonNull String bucketDisplayName) {
        mBucketDisplayName = bucketDisplayName;
    }

    @NonNull
    public String getBucketDisplayName() {
        return mBucketDisplayName;
    }

    // --- Lifecycle

    @SuppressLint("ParcelClassLoader")
    BucketImage(Parcel in) {
        // The order here is id, Uri, title, date, bucket id, folder name, which differs from
        // Bucket's order; it must match this class's writeToParcel exactly, or later fields read
        // the wrong bytes.
        mId = in.readLong();
        mData = in.readParcelable(Uri.class.getClassLoader());
        mTitle = (String) in.readValue(String.class.getClassLoader());
        mDateTaken = in.readLong();
        mBucketId = in.readLong();
        mBucketDisplayName = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BucketImage bucketImage = (BucketImage) o;

        // Only ids are compared, so two loads of the same image with changed titles or dates still
        // match.
        return mId == bucketImage.mId;
    }

    @Override
    public int hashCode() {
        // Same fold as Bucket: high and low 32 bits XORed, e.g. id 5 gives 5 because the high half
        // is zero.
        return (int) (mId ^ (mId >>> 32));
    }

    // --- Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        // A null Uri is written as a marker that readParcelable turns back into null.
        dest.writeParcelable(mData, flags);
        dest.writeValue(mTitle);
        dest.writeLong(mDateTaken);
        dest.writeLong(mBucketId);
        dest.writeValue(mBucketDisplayName);
    }
}
