/*
 * Immutable integer width and height pair that is compared by value.
 */
package unnamed;

public final class ImageSize {

    private final int width;
    private final int height;

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ImageSize) {
                ImageSize size = (ImageSize) other;
                if (this.width == size.width) {
                    if (this.height == size.height) {
                        return true;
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
        // For example, width 2 and height 3 hash to 2 * 31 + 3 = 65; for large widths the
        // multiplication wraps around.
        return this.width * 31 + this.height;
    }

    @Override
    public final String toString() {
        // Prints with the prefix Size, not ImageSize, for example "Size(width=2, height=3)".
        return "Size(width=" + this.width + ", height=" + this.height + ")";
    }

    public ImageSize(int width, int height) {
        super();
        this.width = width;
        this.height = height;
    }
}
