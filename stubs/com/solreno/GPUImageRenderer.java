// Plain stand-in for the GPUImage GL renderer, which is not rebuilt: it holds the image that a
// PixelBuffer draws and how it is scaled; the filter's shaders are not run.
package com.solreno;

import android.graphics.Bitmap;

import com.solreno.filters.GPUImageFilter;

public class GPUImageRenderer {
    private Bitmap image;
    private GPUImage.ScaleType scaleType = GPUImage.ScaleType.CENTER_CROP;

    public GPUImageRenderer(GPUImageFilter filter) {
    }

    public void setScaleType(GPUImage.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setImageBitmap(Bitmap bitmap, boolean recycle) {
        image = bitmap;
    }

    public void deleteImage() {
        image = null;
    }

    Bitmap getImage() {
        return image;
    }

    GPUImage.ScaleType getScaleType() {
        return scaleType;
    }
}
