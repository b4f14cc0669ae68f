/*
 * Value object for one image bucket: its id, display name, image count, date added in milliseconds
 * and a Uri. Equality, hashing and toString all cover the five fields, so two buckets built from
 * the same values act as the same key.
 */
package unnamed;

import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;

public final class Bucket {

    private final long id;
    private final String displayName;
    private final int count;
    private final long dateAddedInMillis;
    private final Uri data;

    public final long getId() {
        return id;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final int getCount() {
        return count;
    }

    public final long getDateAddedInMillis() {
        return dateAddedInMillis;
    }

    public final Uri getData() {
        return data;
    }

    /**
     * True only when every field matches; the name and the Uri are compared with
     * Intrinsics.areEqual, and any mismatch falls through to false.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            if (o instanceof Bucket) {
                Bucket bucket = (Bucket) o;
                if (this.id == bucket.id) {
                    if (Intrinsics.areEqual(this.displayName, bucket.displayName)) {
                        if (this.count == bucket.count) {
                            if (this.dateAddedInMillis == bucket.dateAddedInMillis) {
                                if (Intrinsics.areEqual(this.data, bucket.data)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Each long is folded into an int by xor of its high and low halves; for example, id 1L <<
        // 32 gives 1. The parts then combine as (((idHash * 31 + name) * 31 + count) * 31 + date)
        // * 31 + uri.
        long bits = this.id;
        int idHash = (int) (bits ^ bits >>> 32);
        String name = this.displayName;
        int result = ((idHash * 31 + (name != null ? name.hashCode() : 0))
                * 31 + this.count) * 31;
        bits = this.dateAddedInMillis;
        int dateHash = (int) (bits ^ bits >>> 32);
        Uri uri = this.data;
        return (result + dateHash) * 31 + (uri != null ? uri.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Bucket(id=" + this.id + ", displayName=" + this.displayName +
                ", count=" + this.count
                + ", dateAddedInMillis=" + this.dateAddedInMillis + ", data=" +
                "" + this.data + ")";
    }

    /**
     * A null displayName or data is rejected by Intrinsics.checkNotNullParameter before any
     * field is set.
     */
    public Bucket(long id, String displayName, int count,
                  long dateAddedInMillis, Uri data) {
        super();
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        Intrinsics.checkNotNullParameter(data, "data");
        this.id = id;
        this.displayName = displayName;
        this.count = count;
        this.dateAddedInMillis = dateAddedInMillis;
        this.data = data;
    }

}
