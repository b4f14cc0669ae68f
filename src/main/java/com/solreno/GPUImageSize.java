/*
 * A mutable pair of float width and height used for image and texture sizes, with value equality
 * and a helper that shrinks one size to fit inside another.
 */
package com.solreno;

import android.support.annotation.NonNull;

public class GPUImageSize {

    public float width;
    public float height;

    public GPUImageSize() {
    }

    public GPUImageSize(final float width, final float height) {
        this.width = width;
        this.height = height;
    }

    public GPUImageSize(GPUImageSize sourceSize) {
        this(sourceSize.width, sourceSize.height);
    }

    /**
     * Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GPUImageSize)) {
            return false;
        }

        GPUImageSize size = (GPUImageSize) o;

        if (Float.compare(size.width, width) != 0) {
            return false;
        }
        return Float.compare(size.height, height) == 0;
    }

    public static GPUImageSize scaleOneSizeIntoAnother(@NonNull GPUImageSize baseSize,
                                                       @NonNull GPUImageSize scaledSize) {
        GPUImageSize resultSize = new GPUImageSize();
        // The ratio never drops below 1, so the result only shrinks and keeps its aspect ratio.
        // Example: 4000*3000 into 2000*2000 gives max(2, 1.5) = 2, so the result is 2000*1500.
        float scaleRatio = 1;
        scaleRatio = Math.max(scaleRatio, Math.max(baseSize.width / scaledSize.width, baseSize.height/scaledSize.height));
        resultSize.width = baseSize.width / scaleRatio;
        resultSize.height = baseSize.height / scaleRatio;
        return resultSize;
    }

    @Override
    public String toString() {
        return "" + width + "*" + height;
    }
}
