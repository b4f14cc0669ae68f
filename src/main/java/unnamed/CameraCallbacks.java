/*
 * Receives the camera's events: the camera is ready (its preview runs), the camera is closed or
 * can't be had, the result of a capture, and integer error codes (which the camera screen leaves alone).
 */
package unnamed;

public interface CameraCallbacks {
    void onCameraReady();

    void onCameraClosed();

    void onPictureTaken(CaptureResult captureResult);

    default void onError(int errorCode) {
    }
}
