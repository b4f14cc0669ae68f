/*
 * Value object for one image in a bucket: its id, Uri, title, date added, owning bucket id and
 * bucket name. As a Parcelable it can be passed between Android components. writeToParcel and
 * BucketImageCreator.createFromParcel are a pair: the writer sends the six fields in declaration
 * order and the creator reads them back in the same order, so a new field must go at the same
 * position in both. Equality and hashing use all six fields.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class BucketImage
        implements Parcelable {

    private final long id;
    private final Uri data;
    private final String title;
    private final long dateAddedInMillis;
    private final long bucketId;
    private final String bucketDisplayName;

    public final long getId() {
        return id;
    }

    public final Uri getData() {
        return data;
    }

    public final String getTitle() {
        return title;
    }

    public final long getDateAddedInMillis() {
        return dateAddedInMillis;
    }

    /**
     * The identity check comes first; after that all six fields are compared, the object fields
     * through Intrinsics.areEqual.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BucketImage) {
                BucketImage image = (BucketImage) other;
                if (this.id == image.id) {
                    if (Intrinsics.areEqual(this.data, image.data)) {
                        if (Intrinsics.areEqual(this.title, image.title)) {
                            if (this.dateAddedInMillis ==
                                    image.dateAddedInMillis) {
                                if (this.bucketId == image.bucketId) {
                                    if (Intrinsics.areEqual(this.bucketDisplayName,
                                            image.bucketDisplayName)) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Same scheme as Bucket: each long is folded by xor of its halves and each field is mixed
        // in with factor 31. For example, id -1L folds to 0, because its two halves are both all
        // ones.
        long idValue = this.id;
        int idHash = (int) (idValue ^ idValue >>> 32);
        Uri uri = this.data;
        int result = (idHash * 31 + (uri != null ? uri.hashCode() : 0)) * 31;
        String text = this.title;
        int combined = (((result + (text != null ? text.hashCode() : 0))
                * 31 + ((int) (this.dateAddedInMillis ^ this.dateAddedInMillis >>> 32)))
                * 31 + ((int) (this.bucketId ^ this.bucketId >>> 32))) * 31;
        text = this.bucketDisplayName;
        return combined + (text != null ? text.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "BucketImage(id=" + this.id + ", data=" + this.data + ", " +
                "title=" + this.title + ", dateAddedInMillis=" +
                "" + this.dateAddedInMillis + ", bucketId=" + this.bucketId +
                ", bucketDisplayName=" + this.bucketDisplayName + ")";
    }

    public BucketImage(long id, Uri data, String title,
                       long dateAddedInMillis, long bucketId,
                       String bucketDisplayName) {
        super();
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(bucketDisplayName, "bucketDisplayName");
        this.id = id;
        this.data = data;
        this.title = title;
        this.dateAddedInMillis = dateAddedInMillis;
        this.bucketId = bucketId;
        this.bucketDisplayName = bucketDisplayName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param parcel The Parcel in which the object should be written.
     * @param flags  Additional flags about how the object should be written.
     *               May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The parcel must not be null, and flags are passed on to the Uri's own writing.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeLong(id);
        // writeParcelable also writes the Uri's class name, which lets readParcelable rebuild it
        // on the other side.
        parcel.writeParcelable(data, flags);
        parcel.writeString(title);
        parcel.writeLong(dateAddedInMillis);
        parcel.writeLong(bucketId);
        parcel.writeString(bucketDisplayName);
    }

    /**
     * Interface that must be implemented and provided as a public CREATOR
     * field that generates instances of your Parcelable class from a Parcel.
     */
    public static final class BucketImageCreator
            implements Parcelable.Creator {

        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
         *
         * @param in The Parcel to read the object's data from.
         * @return Return a new instance of the Parcelable class.
         */
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates arguments left to right, so the reads follow the write order: long,
            // Uri, string, long, long, string. BucketImage's class loader is used to resolve the
            // Uri class, and a null title or name read from the parcel is rejected by the
            // constructor's checks.
            return new BucketImage(in.readLong(), (Uri) in.readParcelable(BucketImage.class.getClassLoader()),
                    in.readString(), in.readLong(), in.readLong(), in.readString());
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        @Override
        public final Object[] newArray(int size) {
            return new BucketImage[size];
        }
    }

    /**
     * Android finds the creator through this public static field named CREATOR, so the name must
     * stay as it is.
     */
    public static final Parcelable.Creator CREATOR = (Parcelable.Creator) (new BucketImageCreator());
}
