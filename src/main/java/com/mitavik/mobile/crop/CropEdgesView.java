/*
 * Draws a CropOverlay on top of the displayed image, mapping overlay coordinates to the screen. On
 * each draw it builds transformMatrix from the view or canvas matrix, the image matrix,
 * scaleFactor and padding, then hands that matrix and a shared anti-aliased paint to the overlay.
 * Callers set the overlay and scale, and can read the last-built matrix.
 */
package com.mitavik.mobile.crop;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.ApiLevel;
import unnamed.CropOverlay;

public class CropEdgesView extends AppCompatImageView {
    /**
     * Rebuilt on every draw and exposed by getTransformMatrix, so a caller sees the matrix from
     * the most recent draw.
     */
    private final Matrix transformMatrix;
    private final Paint paint;
    private float scaleFactor;
    private CropOverlay cropEdges;

    public CropEdgesView(Context context) {
        this(context, null);
    }

    public CropEdgesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropEdgesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.transformMatrix = new Matrix();
        this.scaleFactor = 1.0F;
        // Drawing uses a software layer.
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        this.setAdjustViewBounds(false);
        this.setScaleType(ImageView.ScaleType.MATRIX);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @TargetApi(16)
    private void fillMatrix(Canvas canvas, Matrix matrix) {
        // Starts from the view's own transform where the API supports it; otherwise it copies the
        // canvas's current matrix.
        if(ApiLevel.supportsViewMatrix()) {
            matrix.set(this.getMatrix());
        } else {
            canvas.getMatrix(matrix);
        }

    }

    public CropOverlay getCropEdges() {
        return this.cropEdges;
    }

    public float getScaleFactor() {
        return this.scaleFactor;
    }

    public Matrix getTransformMatrix() {
        return this.transformMatrix;
    }

    @Override
    @TargetApi(17)
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing extra is drawn until both an image and an overlay are present.
        if(this.getDrawable() != null && this.cropEdges != null) {
            int count = canvas.save();
            this.fillMatrix(canvas, this.transformMatrix);
            // The pre-operations mean points are scaled first, then mapped by the image matrix,
            // then by the view transform; e.g. with scale 0.5, overlay point (200,100) becomes
            // (100,50) in image coordinates.
            this.transformMatrix.preConcat(this.getImageMatrix());
            this.transformMatrix.preScale(this.scaleFactor, this.scaleFactor);
            int x = ApiLevel.supportsRelativePadding()?this.getPaddingStart():this.getPaddingLeft();
            // Padding is applied last, in screen space, using start padding where the API supports
            // relative padding.
            this.transformMatrix.postTranslate((float)x, (float)this.getPaddingTop());
            this.cropEdges.draw(canvas, this.transformMatrix, this.paint);
            canvas.restoreToCount(count);
        }

    }

    public void setCropEdges(CropOverlay cropEdges) {
        this.cropEdges = cropEdges;
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }
}
