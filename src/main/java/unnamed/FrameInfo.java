/*
 * Mutable holder for a frame's width, height and orientation, all 0 until set. The setters do no
 * validation, so any int, negatives included, is kept as given.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FrameInfo {
    private int width;
    private int height;
    private int orientation;
    public static final FrameInfo.Companion Companion = new FrameInfo.Companion((DefaultConstructorMarker)null);

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getOrientation() {
        return this.orientation;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
