/*
 * Camera session contract covering open and release, capture requests, preview and frame info. The
 * last two getters may throw IllegalStateException.
 */
package unnamed;

public interface CameraController {

    void setCaptureRequest(CaptureParams captureRequest);

    boolean setFlashMode(int mode);

    void focus();

    PreviewCallbackHolder getPreviewCallbackHolder() throws IllegalStateException;

    FrameInfo getFrameInfo() throws IllegalStateException;

    void open();

    boolean isOpen();

    void release();
}
