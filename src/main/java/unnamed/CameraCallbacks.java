/*
 * Receives capture start, finish and result events, plus integer error codes, from the camera.
 */
package unnamed;

public interface CameraCallbacks {
    void onCaptureStarted();

    void onCaptureFinished();

    void onCaptureResult(CaptureResult captureResult);

    void onError(int errorCode);
}
