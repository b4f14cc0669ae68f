/*
 * Holds four corner vertices in the fixed order top-left, top-right, bottom-right, bottom-left,
 * and sends them through a Parcel as four nested Vertex parcelables. The four-argument constructor
 * keeps the given Vertex objects, so later moves of those vertices show up in the quad.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class Quad implements Parcelable {
    public static final Creator<Quad> CREATOR = new Creator<Quad>() {
        public Quad createQuad(Parcel in) {
            return new Quad(in);
        }

        public Quad[] createQuadArray(int size) {
            return new Quad[size];
        }

        @Override
        public Quad createFromParcel(Parcel source) {
            return createQuad(source);
        }

        @Override
        public Quad[] newArray(int size) {
            return createQuadArray(size);
        }
    };
    private Vertex topLeft, topRight, bottomRight, bottomLeft;

    public Quad(Parcel in) {
        // Reads must follow the order used in writeToParcel; changing only one side would mix up
        // the corners.
        this.topLeft = in.readParcelable(Vertex.class.getClassLoader());
        this.topRight = in.readParcelable(Vertex.class.getClassLoader());
        this.bottomRight = in.readParcelable(Vertex.class.getClassLoader());
        this.bottomLeft = in.readParcelable(Vertex.class.getClassLoader());
    }

    public Quad(Vertex topLeft, Vertex topRight, Vertex bottomRight, Vertex bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    public Quad(Quad quad) {
        // Each corner is copied into a new Vertex, so moving this quad's corners leaves the source
        // quad untouched.
        this.topLeft = new Vertex(quad.getTopLeft());
        this.topRight = new Vertex(quad.getTopRight());
        this.bottomRight = new Vertex(quad.getBottomRight());
        this.bottomLeft = new Vertex(quad.getBottomLeft());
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
        if (!(o instanceof Quad)) {
            return false;
        }

        Quad q = (Quad) o;

        // equals and hashCode dereference every corner, so all four must be non-null. Corners are
        // compared position by position, so two quads with the same points in a different order
        // are unequal.
        return topLeft.equals(q.topLeft) && topRight.equals(q.topRight) && bottomRight.equals(q.bottomRight)
                && bottomLeft.equals(q.bottomLeft);
    }

    @Override
    public int hashCode() {
        int result = topLeft.hashCode();
        result = 31 * result + topRight.hashCode();
        result = 31 * result + bottomRight.hashCode();
        result = 31 * result + bottomLeft.hashCode();
        return result;
    }

    public Vertex getTopLeft() {
        return topLeft;
    }

    public Vertex getTopRight() {
        return topRight;
    }

    public Vertex getBottomRight() {
        return bottomRight;
    }

    public Vertex getBottomLeft() {
        return bottomLeft;
    }

    @Override
    public String toString() {
        // Prints the corners in storage order, each in Vertex's own format.
        return String.format("FsQuad[%1$s; %2$s] x [%3$s; %4$s]", topLeft, topRight, bottomRight, bottomLeft);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(topLeft, flags);
        dest.writeParcelable(topRight, flags);
        dest.writeParcelable(bottomRight, flags);
        dest.writeParcelable(bottomLeft, flags);
    }
}
