package com.mitavik.mobile.gallery.data.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * Describes an image inside a bucket.
 *
 * @property id the image ID
 * @property data the URI of the image
 * @property title the user-visible name of the image
 * @property dateAddedInMillis the date added in milliseconds to The Epoch
 * @property bucketId the ID of the bucket that contains the image
 * @property bucketDisplayName the user-visible name of the bucket that contains the image
 */
data class BucketImage(
    val id: Long,
    val data: Uri,
    val title: String,
    val dateAddedInMillis: Long,
    val bucketId: Long,
    val bucketDisplayName: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeParcelable(data, flags)
        parcel.writeString(title)
        parcel.writeLong(dateAddedInMillis)
        parcel.writeLong(bucketId)
        parcel.writeString(bucketDisplayName)
    }

    companion object CREATOR : Parcelable.Creator<BucketImage> {
        override fun createFromParcel(parcel: Parcel): BucketImage {
            return BucketImage(
                parcel.readLong(),
                parcel.readParcelable<Uri>(BucketImage::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BucketImage?> = arrayOfNulls(size)
    }
}
