/*
 * Thin facade over CameraPreferences in which the names on each side differ: auto capture reads
 * and writes the force-offline preference, capture mode the camera-mode preference, and focus mode
 * the realtime-mode preference. Only getCaptureMode adds logic.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ModeInteractor {

    private final CameraPreferences cameraPreferences;

    public ModeInteractor(CameraPreferences cameraPreferences) {
        Intrinsics.checkNotNullParameter(cameraPreferences, "cameraPreferences");
        this.cameraPreferences = cameraPreferences;
    }

    public final void setAutoCapture(boolean autoCapture) {
        cameraPreferences.setForceOffline(autoCapture);
    }

    public final void setCaptureMode(int mode) {
        cameraPreferences.setCameraMode(mode);
    }

    public final void setFocusMode(int mode) {
        cameraPreferences.setRealtimeMode(mode);
    }

    public final int getFocusMode() {
        return cameraPreferences.getRealtimeMode();
    }

    public final boolean isAutoCapture() {
        return cameraPreferences.isForceOffline();
    }

    public final int getCaptureMode() {
        int captureMode = cameraPreferences.getCameraMode();
        // A stored -1 becomes 0 and is written back, so later reads get 0 directly; for example,
        // stored -1 writes and returns 0. Any other value is written back unchanged.
        if (captureMode == -1) {
            captureMode = 0;
        }
        cameraPreferences.setCameraMode(captureMode);
        return captureMode;
    }

}
