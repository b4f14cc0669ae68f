// Plain stand-in for GPUImage's off-screen GL surface, which is not rebuilt: getBitmap draws the
// renderer's image into a bitmap of the buffer's size, stretched to it under FIT, else at its origin.
package com.solreno;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class PixelBuffer {
    private final int width;
    private final int height;
    private GPUImageRenderer renderer;

    public PixelBuffer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setRenderer(GPUImageRenderer renderer) {
        this.renderer = renderer;
    }

    public Bitmap getBitmap() {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Bitmap image = renderer.getImage();
        Canvas canvas = new Canvas(result);
        if (renderer.getScaleType() == GPUImage.ScaleType.FIT) {
            canvas.drawBitmap(image, null, new Rect(0, 0, width, height), null);
        } else {
            canvas.drawBitmap(image, 0, 0, null);
        }
        return result;
    }

    public void destroy() {
    }
}
