/*
 * Mutable holder pairing an image size with a crop quadrilateral. The constructor and setters
 * store references as given, with no copy or null check.
 */
package com.mitavik.mobile.crop.units;

public class CropParams {
    private CropSize mImageSize;
    private CropQuad mCropQuad;

    public CropParams(CropSize imageSize, CropQuad cropQuad) {
        mImageSize = imageSize;
        mCropQuad = cropQuad;
    }

    public CropSize getImageSize() {
        return mImageSize;
    }

    public void setImageSize(CropSize imageSize) {
        mImageSize = imageSize;
    }

    public CropQuad getCropQuad() {
        return mCropQuad;
    }

    public void setCropQuad(CropQuad cropQuad) {
        mCropQuad = cropQuad;
    }
}
