/*
 * Declares the camera abstraction: lifecycle calls, readiness and capture queries, focus and
 * flashlight control, and access to raw preview frames, along with integer flash modes and error
 * codes.
 */
package com.mitavik.mobile.camera;

import android.support.annotation.NonNull;

public interface CameraCompat {
    int FLASH_MODE_OFF = 0;
    int FLASH_MODE_ON = 1;

    int ERROR_NOT_OPEN = -1;
    int ERROR_PREVIEW_FAILED = -2;
    /**
     * Error codes are all negative, which keeps them apart from the non-negative flash mode
     * values.
     */
    int ERROR_AUTO_FOCUS = -10;

    int ERROR_CAPTURE_FAILED = -100;

    boolean hasCamera();

    void open();

    void destroy();

    void release();

    boolean isCameraReady();

    void takePicture(@NonNull CaptureParams captureParams);

    boolean isTakingPicture();

    CameraPreviewInfo getCameraPreviewInfo() throws IllegalStateException;

    void focus();

    boolean hasFlashlight();

    boolean isFlashlightEnabled();

    boolean setFlashlightMode(int mode);

    CameraRawDataProxy getRawDataProxy() throws IllegalStateException;
}
