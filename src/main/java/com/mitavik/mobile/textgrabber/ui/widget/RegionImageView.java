/*
 * Image view that can zoom so that a given crop rectangle fills the view, centered, and then clips
 * drawing to that rectangle. setCropRect only stores the rectangle. The matrix and the clip area
 * are computed in scaleCrop, which runs on size changes, so a crop takes effect at the next
 * layout. With no crop rectangle the image is shown with CENTER_INSIDE.
 */
package com.mitavik.mobile.textgrabber.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mitavik.mobile.textgrabber.utils.ImageUtils;

public class RegionImageView extends ImageView {
    private RectF _cropRect;
    private RectF _drawCropRect;

    public RegionImageView(Context context) {
        this(context, null);
    }

    public RegionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageUtils.disableHarwareAcceleration(this);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Example: a 100x50 crop in a 400x400 view maps to a 400x200 rect at top 100. The smaller
     * scale ratio is then 1 and the translation is 0, so the centered fit from setRectToRect is
     * the matrix applied.
     */
    private void scaleCrop() {
        Matrix matrix = new Matrix();
        if (_cropRect == null)
            setScaleType(ScaleType.CENTER_INSIDE);
        else {
            setScaleType(ScaleType.MATRIX);
            _drawCropRect = new RectF(_cropRect);
            final RectF dest = new RectF(0, 0, getWidth(), getHeight());
            // clipping
            matrix.setRectToRect(_drawCropRect, dest, Matrix.ScaleToFit.CENTER);
            // _drawCropRect now holds the crop area in view coordinates, and onDraw uses it as the
            // clip.
            matrix.mapRect(_drawCropRect);
            final float scaleWidth = dest.width() / _drawCropRect.width();
            final float scaleHeight = dest.height() / _drawCropRect.height();
            // scaling
            final float scale = Math.min(scaleWidth, scaleHeight);
            // A NaN scale skips setting the matrix, so the previous one stays in place.
            if (!Float.isNaN(scale)) {
                matrix.postScale(scale, scale);
                if (!Float.isNaN(scale)) {
                    // translating
                    matrix.postTranslate((getWidth() - _drawCropRect.width()) / 2f - _drawCropRect.left,
                            (getHeight() - _drawCropRect.height()) / 2f - _drawCropRect.top);
                    setImageMatrix(matrix);
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scaleCrop();
    }

    public void setCropRect(final Rect cropRect) {
        // A null argument keeps the rectangle set earlier.
        if (cropRect != null)
            _cropRect = new RectF(cropRect);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        final Drawable drawable = this.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // Drawing a recycled bitmap throws, so this frame is skipped instead.
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }
        }
        if (_drawCropRect != null)
            canvas.clipRect(_drawCropRect, Region.Op.INTERSECT);
        super.onDraw(canvas);
    }
}
