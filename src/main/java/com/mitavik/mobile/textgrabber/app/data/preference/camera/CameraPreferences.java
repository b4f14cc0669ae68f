/*
 * Declares stored camera settings: shutter sound is read-only; flash mode, grid and camera facing
 * can be read and written; and one call resets them all.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.camera;

public interface CameraPreferences {

    boolean isShutterSoundEnabled();

    void setFlashMode(int flashMode);

    int getFlashMode();

    boolean isGridEnabled();

    void setGridEnabled(boolean isGridEnabled);

    int getCameraFacing();

    void setCameraFacing(int cameraFacing);

    void resetCameraSettings();
}
