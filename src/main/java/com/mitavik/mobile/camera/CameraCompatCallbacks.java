/*
 * Receives camera events: readiness, an int error code, finished captures as a CaptureResult, and
 * the absence of a back-facing camera.
 */
package com.mitavik.mobile.camera;

import android.support.annotation.NonNull;

public interface CameraCompatCallbacks {
    void onCameraReady();

    void onCameraError(int error);

    void onPicturesTaken(@NonNull CaptureResult captureResult);

    void onBackFacingCameraNotFound();
}
