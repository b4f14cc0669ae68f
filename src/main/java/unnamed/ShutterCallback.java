/*
 * One-method callback that CameraBuilder passes on to CameraPreviewController.
 */
package unnamed;

public interface ShutterCallback {
    void onShutter();
}
