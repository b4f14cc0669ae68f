/*
 * Shrinks a Bitmap so it fits inside a maximum width and height while keeping its aspect ratio. A
 * bitmap that already fits is returned as the same instance, and the source is never recycled
 * here, so the caller stays responsible for both bitmaps.
 */
package com.mitavik.mobile.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.annotation.NonNull;

public class ImageDownscaleUtils {

    private ImageDownscaleUtils() {
    }

    public static Bitmap downscaleIfNeed(@NonNull Bitmap page, int maxWidth, int maxHeight) throws OutOfMemoryError, IllegalStateException {
        if (page.isRecycled()) {
            throw new IllegalStateException("Source is recycled");
        }
        int srcWidth = page.getWidth();
        int srcHeight = page.getHeight();
        if (srcWidth <= maxWidth && srcHeight <= maxHeight) {
            return page;
        }

        // The smaller of the two ratios makes both sides fit: 4000x3000 into 2000x2000 gives
        // min(0.5, 0.667) = 0.5 and a 2000x1500 result; the int casts truncate fractional sizes.
        float scale = getScaleFactor(maxWidth, maxHeight, srcWidth, srcHeight);
        int dstWidth = (int) (srcWidth * scale);
        int dstHeight = (int) (srcHeight * scale);
        Bitmap scaled = Bitmap.createBitmap(dstWidth, dstHeight, page.getConfig());
        Canvas canvas = new Canvas(scaled);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        canvas.drawBitmap(page, matrix, new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG));
        return scaled;
    }

    private static float getScaleFactor(int maxWidth, int maxHeight, float width, float height) {

        float scaleX = maxWidth / width;
        float scaleY = maxHeight / height;
        return Math.min(scaleX, scaleY);
    }

}
