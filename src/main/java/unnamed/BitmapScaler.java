/*
 * Shrinks a bitmap so it fits inside a maximum width and height while keeping its aspect ratio,
 * and returns the input unchanged when it already fits.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapScaler {
    public static final BitmapScaler INSTANCE = new BitmapScaler();

    /**
     * Picks the smaller of the two axis ratios so that both sides fit. For example, 2000x1000 into
     * 500x500 gives min(0.25, 0.5) = 0.25, which yields a 500x250 result.
     */
    private final float calculateScale(int maxWidth, int maxHeight, float width, float height) {
        return Math.min(((float) maxWidth) / width, ((float) maxHeight) / height);
    }

    private BitmapScaler() {
    }

    public final Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) throws OutOfMemoryError, IllegalStateException {
        Intrinsics.checkParameterIsNotNull(bitmap, "source");
        if (bitmap.isRecycled()) {
            throw new IllegalStateException("Source is recycled");
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // When both sides are already within bounds, the same object is returned rather than a
        // copy.
        if (width <= maxWidth && height <= maxHeight) {
            return bitmap;
        }
        float calculateScale = calculateScale(maxWidth, maxHeight, (float) width, (float) height);
        // The int casts truncate, so a side can come out up to one pixel short. The new bitmap
        // keeps the source's config.
        Bitmap output = Bitmap.createBitmap((int) (((float) width) * calculateScale), (int) (((float) height) * calculateScale), bitmap.getConfig());
        Canvas canvas = new Canvas(output);
        Matrix matrix = new Matrix();
        matrix.setScale(calculateScale, calculateScale);
        // Bitmap filtering smooths the downscaled pixels, and dithering reduces banding.
        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
        Intrinsics.checkExpressionValueIsNotNull(output, "output");
        return output;
    }
}
