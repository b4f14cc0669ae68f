package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapScaler {
    public static final BitmapScaler INSTANCE = new BitmapScaler();

    private final float calculateScale(int i, int i2, float f, float f2) {
        return Math.min(((float) i) / f, ((float) i2) / f2);
    }

    private BitmapScaler() {
    }

    public final Bitmap scaleBitmap(Bitmap bitmap, int i, int i2) throws OutOfMemoryError, IllegalStateException {
        Intrinsics.checkParameterIsNotNull(bitmap, "source");
        if (bitmap.isRecycled()) {
            throw new IllegalStateException("Source is recycled");
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= i && height <= i2) {
            return bitmap;
        }
        float calculateScale = calculateScale(i, i2, (float) width, (float) height);
        Bitmap createBitmap = Bitmap.createBitmap((int) (((float) width) * calculateScale), (int) (((float) height) * calculateScale), bitmap.getConfig());
        Canvas canvas = new Canvas(createBitmap);
        Matrix matrix = new Matrix();
        matrix.setScale(calculateScale, calculateScale);
        canvas.drawBitmap(bitmap, matrix, new Paint(6));
        Intrinsics.checkExpressionValueIsNotNull(createBitmap, "output");
        return createBitmap;
    }
}
