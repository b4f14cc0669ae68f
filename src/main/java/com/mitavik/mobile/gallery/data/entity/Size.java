/*
 * Immutable pair of width and height integers, with value-based equality, hashing and a readable
 * string form.
 */
package com.mitavik.mobile.gallery.data.entity;

public final class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override public int hashCode() {
        // Width 2 and height 3 give 2 * 31 + 3 = 65. Large widths wrap on overflow but stay
        // consistent with equals.
        return width * 31 + height;
    }

    @Override public boolean equals(Object other) {
        return this == other || other instanceof Size && width == ((Size) other).width && height == ((Size) other).height;
    }

    @Override
    public String toString() {
        return "Size(width=" + width + ", height=" + height + ')';
    }

}
