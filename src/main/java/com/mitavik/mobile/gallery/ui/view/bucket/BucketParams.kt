/*
 * Parcelable parameters for the bucket images screen: either one item id or a list of selected
 * bucket images. The base class writes an int tag first, 2 for WithId and 1 for InterestItems, and
 * the shared CREATOR reads that tag to pick the subtype. Each subtype also has its own CREATOR
 * that reads its fields with no tag.
 */
package com.mitavik.mobile.gallery.ui.view.bucket

import android.os.Parcel
import android.os.ParcelFormatException
import android.os.Parcelable
import com.mitavik.mobile.gallery.data.entity.BucketImage

sealed class BucketParams : Parcelable {

    class WithId(val itemId: Long) : BucketParams() {
        /**
         * Writes only the long id, which the nested CREATOR reads back with readLong.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(itemId)
        }

        override fun describeContents() = 0
        companion object CREATOR : Parcelable.Creator<WithId> {
            override fun createFromParcel(source: Parcel): WithId = WithId(source.readLong())
            override fun newArray(size: Int): Array<WithId?> = arrayOfNulls(size)
        }
    }

    class InterestItems(val selected: List<BucketImage>) : BucketParams() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The size goes first so createFromParcel knows how many images follow; an empty list
            // writes just 0.
            parcel.writeInt(selected.size)
            for (item in selected) {
                item.writeToParcel(parcel, 0)
            }
        }
        override fun describeContents() = 0
        companion object CREATOR : Parcelable.Creator<InterestItems> {
            override fun createFromParcel(source: Parcel): InterestItems {
                val size = source.readInt()
                // Capacity is the read size; with size 3 three images are read back to back, and
                // with 0 nothing is added.
                val items = ArrayList<BucketImage>(size).apply {
                    repeat(size) {
                        add(BucketImage.CREATOR.createFromParcel(source))
                    }
                }
                return InterestItems(selected = items)
            }
            override fun newArray(size: Int): Array<InterestItems?> = arrayOfNulls(size)
        }
    }

    /**
     * Tagged form: WithId(5) writes int 2 then long 5, while InterestItems writes int 1 then the
     * list through writeList.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        when(this) {
            is WithId -> {
                parcel.writeInt(2)
                parcel.writeLong(itemId)
            }
            is InterestItems -> {
                parcel.writeInt(1)
                parcel.writeList(selected)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<BucketParams> {
        override fun createFromParcel(source: Parcel): BucketParams {
            // The subtype tag is peeked here and read again by the matching branch
            val startPosition = source.dataPosition()
            val subTypeClass: Int = source.readInt()
            source.setDataPosition(startPosition)
            // Any tag other than 1 or 2, such as 3, throws ParcelFormatException naming the value.
            return when(subTypeClass) {
                1 -> {
                    source.readInt()
                    // readArrayList uses BucketImage's class loader to rebuild the elements; the
                    // unchecked cast expects every element to be a BucketImage.
                    val list: List<BucketImage> = source.readArrayList(BucketImage::class.java.classLoader) as List<BucketImage>
                    return BucketParams.InterestItems(list)
                }
                2 -> {
                    source.readInt()
                    val itemId = source.readLong()
                    BucketParams.WithId(itemId)
                }
                else -> throw ParcelFormatException("Incorrect sealed subtype=$subTypeClass")
            }
        }
        override fun newArray(size: Int): Array<BucketParams?> = arrayOfNulls(size)
    }
}
