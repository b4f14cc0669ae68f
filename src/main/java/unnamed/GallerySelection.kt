/*
 * Makes a selection result with two variants Parcelable, telling them apart by an int tag written
 * first: 1 marks a list of BucketImage and 2 marks a single long id. Each variant's serializer
 * writes the tag and then its payload, and reads them back in the same order. The base creator
 * peeks at the tag, rewinds and hands the parcel to the matching serializer. Each subtype also has
 * its own CREATOR, so a parcel can be read either as the base type or as a specific variant.
 */
package unnamed

import android.os.Parcel
import android.os.ParcelFormatException
import android.os.Parcelable

sealed class GallerySelection : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Chooses the serializer by subtype so the tag and payload match what
        // GallerySelectionCreator expects.
        when (this) {
            is SelectedImages -> SelectedImages.SelectedImagesSerializer.write(this, parcel, flags)
            is SelectedId -> SelectedId.SelectedIdSerializer.write(this, parcel, flags)
        }
    }

    override fun describeContents() = 0

    class SelectedImages(val selected: List<BucketImage>) : GallerySelection() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            SelectedImagesSerializer.write(this, parcel, flags)
        }

        object SelectedImagesSerializer {

            fun write(selectedImages: SelectedImages, parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
                // writeList stores each element together with its type, so every BucketImage must
                // be a value Parcel can write.
                parcel.writeList(selectedImages.selected)
            }

            fun read(parcel: Parcel): SelectedImages {
                // Skip the subtype tag
                parcel.readInt()
                // BucketImage's class loader is needed to recreate the elements. The result is
                // cast to List<BucketImage> without a check.
                val list = parcel.readArrayList(BucketImage::class.java.classLoader)
                return SelectedImages(list as List<BucketImage>)
            }

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SelectedImages> = SelectedImagesCreator()
        }

        class SelectedImagesCreator : Parcelable.Creator<SelectedImages> {
            public override fun createFromParcel(parcel: Parcel): SelectedImages {
                return SelectedImagesSerializer.read(parcel)
            }

            public override fun newArray(size: Int): Array<SelectedImages?> {
                return kotlin.arrayOfNulls(size)
            }
        }
    }

    class GallerySelectionCreator : Parcelable.Creator<GallerySelection> {
        public override fun createFromParcel(parcel: Parcel): GallerySelection {
            // The start position is saved so the tag can be peeked without being consumed.
            val start = parcel.dataPosition()
            val selectedState = parcel.readInt()
            // Rewind so the matching serializer reads the subtype tag itself
            parcel.setDataPosition(start)
            // Example: a parcel written by SelectedId starts with 2, so after the rewind
            // SelectedIdSerializer.read skips that 2 and reads the long. Any tag other than 1 or 2
            // raises ParcelFormatException.
            return when (selectedState) {
                1 -> SelectedImages.SelectedImagesSerializer.read(parcel)
                2 -> SelectedId.SelectedIdSerializer.read(parcel)
                else -> throw ParcelFormatException("Incorrect sealed subtype=" + selectedState)
            }
        }

        public override fun newArray(size: Int): Array<GallerySelection?> {
            return kotlin.arrayOfNulls(size)
        }
    }

    class SelectedId(val selectedId: Long) : GallerySelection() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            SelectedIdSerializer.write(this, parcel, flags)
        }

        object SelectedIdSerializer {

            fun write(selectedId: SelectedId, parcel: Parcel, flags: Int) {
                parcel.writeInt(2)
                parcel.writeLong(selectedId.selectedId)
            }

            fun read(parcel: Parcel): SelectedId {
                // Skip the subtype tag
                parcel.readInt()
                val selectedId = parcel.readLong()
                return SelectedId(selectedId)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SelectedId> = SelectedIdCreator()
        }

        class SelectedIdCreator : Parcelable.Creator<SelectedId> {
            public override fun createFromParcel(parcel: Parcel): SelectedId {
                return SelectedIdSerializer.read(parcel)
            }

            public override fun newArray(size: Int): Array<SelectedId?> {
                return kotlin.arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GallerySelection> = GallerySelectionCreator()
    }


}
