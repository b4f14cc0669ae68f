/*
 * Float width and height pair, with no setters, that can be carried in an Android Parcel.
 * writeToParcel and the Parcel constructor that CREATOR calls must keep the same field order,
 * width first.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class Size implements Parcelable {

    private float width;
    private float height;

    public Size(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Reads width then height to mirror writeToParcel; if either order changed, the two values
     * would be silently swapped.
     */
    public Size(Parcel src) {
        width = src.readFloat();
        height = src.readFloat();
    }

    public Size(Size source) {
        this(source.getWidth(), source.getHeight());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Size)) {
            return false;
        }
        Size size = (Size) o;
        // Float.compare counts NaN as equal to NaN and tells -0.0f apart from +0.0f, which == does
        // not.
        return Float.compare(size.width, width) == 0
                && Float.compare(size.height, height) == 0;
    }

    public float getHeight() {
        return height;
    }

    public float getWidth() {
        return width;
    }

    @Override
    public int hashCode() {
        // Both zeros map to 0 because -0.0f != +0.0f is false; for example, width 1.0f contributes
        // 0x3F800000 before height is mixed in with factor 31.
        int result = width != +0.0f ? Float.floatToIntBits(width) : 0;
        result = 31 * result + (height != +0.0f ? Float.floatToIntBits(height) : 0);
        return result;
    }

    @Override
    public String toString() {
        // Produces text like "FsSize(2.0x3.0)" for width 2 and height 3.
        return String.format("FsSize(%1$sx%2$s)", width, height);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(width);
        dest.writeFloat(height);
    }

    public static final Creator<Size> CREATOR
            = new Creator<Size>() {
        @Override
        public Size[] newArray(int size) {
            return new Size[size];
        }

        @Override
        public Size createFromParcel(Parcel src) {
            return new Size(src);
        }
    };
}
