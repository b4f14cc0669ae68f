/*
 * A mutable 2D point with float coordinates that can be sent through a Parcel. writeToParcel
 * writes x and then y, and the Parcel constructor reads them back in the same order, so the two
 * must change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class Vertex implements Parcelable {
    public static final Creator<Vertex> CREATOR = new Creator<Vertex>() {
        public Vertex createVertex(Parcel in) {
            return new Vertex(in);
        }

        public Vertex[] createVertexArray(int size) {
            return new Vertex[size];
        }

        @Override
        public Vertex createFromParcel(Parcel source) {
            return createVertex(source);
        }

        @Override
        public Vertex[] newArray(int size) {
            return createVertexArray(size);
        }
    };
    private float x;
    private float y;

    public Vertex(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vertex(Parcel in) {
        this.x = in.readFloat();
        this.y = in.readFloat();
    }

    public Vertex(Vertex point) {
        this(point.getX(), point.getY());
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
        if (!(o instanceof Vertex)) {
            return false;
        }

        Vertex that = (Vertex) o;

        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, unlike ==.
        return Float.compare(that.x, x) == 0 && Float.compare(that.y, y) == 0;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public int hashCode() {
        // Both 0.0f and -0.0f hash to 0 because -0.0f != 0.0f is false; since x and y are mutable,
        // the hash changes with every move.
        int result = (x != 0.0f ? Float.floatToIntBits(x) : 0);
        result = 31 * result + (y != 0.0f ? Float.floatToIntBits(y) : 0);
        return result;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return String.format("PointF (%1$s; %2$s)", x, y);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(x);
        dest.writeFloat(y);
    }
}
