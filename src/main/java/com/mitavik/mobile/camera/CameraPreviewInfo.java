package com.mitavik.mobile.camera;

/**
 * Size and orientation of the camera preview frames, filled in by the camera as it configures the preview.
 */
public class CameraPreviewInfo {
    private int mWidth;
    private int mHeight;
    private int mOrientation;

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }
}
