/*
 * Holds one image folder as a value: its id, display name, image count, a date and a file Uri. A
 * loader fills it through setters, and it is passed between components as a Parcelable whose
 * parcel constructor reads fields in the order writeToParcel writes them.
 */
package com.mitavik.mobile.gallery.content;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Bucket, a group of images from one device folder
 */

public class Bucket implements Parcelable {
    @SuppressWarnings("unused")
    public static final Creator<Bucket> CREATOR = new Creator<Bucket>() {
        @Override
        public Bucket createFromParcel(Parcel source) {
            return new Bucket(source);
        }

        @Override
        public Bucket[] newArray(int size) {
            return new Bucket[size];
        }
    };

    public static final long DEFAULT_BUCKET_ID = Long.MIN_VALUE;

    private final long mId;
    private String mDisplayName;
    private int mCount;
    private long mDateTaken;
    private Uri mData;

    /**
     * Only the id is set here; the name stays null until setDisplayName runs, so callers must set
     * it before relying on getDisplayName.
     */
    public Bucket(long id) {
        mId = id;
    }

    public long getId() {
        return mId;
    }

    @NonNull
    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(@NonNull String displayName) {
        mDisplayName = displayName;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public long getDateTaken() {
        return mDateTaken;
    }

    public void setDateTaken(long dateTaken) {
        mDateTaken = dateTaken;
    }

    @Nullable
    public Uri getData() {
        return mData;
    }

    public void setData(@Nullable Uri data) {
        mData = data;
    }

    // --- Lifecycle

    @SuppressLint("ParcelClassLoader")
    Bucket(Parcel in) {
        // Reads id, name, count, date, then Uri, mirroring writeToParcel; changing the order on
        // one side only shifts every later field.
        mId = in.readLong();
        mDisplayName = (String) in.readValue(String.class.getClassLoader());
        mCount = in.readInt();
        mDateTaken = in.readLong();
        mData = in.readParcelable(Uri.class.getClassLoader());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Bucket bucket = (Bucket) o;

        // Equality is by id only, so two buckets with the same id but different counts or names
        // compare equal.
        return mId == bucket.mId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves, e.g. id 0x100000002
        // gives 1 ^ 2 = 3, consistent with id-only equals.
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
        // writeValue tags the value with its type, so a null name survives the round trip.
        dest.writeValue(mDisplayName);
        dest.writeInt(mCount);
        dest.writeLong(mDateTaken);
        dest.writeParcelable(mData, flags);
    }
}
