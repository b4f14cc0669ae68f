/*
 * Exposes a camera's buffered preview frames to one replaceable listener. The constructor installs
 * a camera callback that forwards each frame to the listener set at that moment, and drops the
 * frame when none is set. addCallbackBuffer queues buffers for the camera to fill.
 */
package unnamed;

import android.hardware.Camera;
import kotlin.jvm.internal.Intrinsics;

public final class CameraPreviewSource implements PreviewCallbackHolder {
    private final Camera camera;
    private PreviewCallbackHolder.PreviewCallback callback;

    public CameraPreviewSource(final Camera camera) {
        Intrinsics.checkNotNullParameter(camera, "camera");
        this.camera = camera;
        this.camera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
            @Override
            public final void onPreviewFrame(byte[] data, @SuppressWarnings("unused") Camera previewCamera) {
                // The listener is read on each frame, so setPreviewCallback takes effect from the
                // next frame.
                PreviewCallbackHolder.PreviewCallback callback = CameraPreviewSource.getCallback(CameraPreviewSource.this);
                if(callback != null) {
                    Intrinsics.checkExpressionValueIsNotNull(data, "data");
                    callback.onPreviewFrame(data);
                }
            }
        });
    }

    public static final PreviewCallback getCallback(CameraPreviewSource source) {
        return source.callback;
    }

    @Override
    public void setPreviewCallback(PreviewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void addCallbackBuffer(byte[] buffer) {
        // With a buffered callback the camera delivers frames only into queued buffers, so callers
        // must hand each buffer back here to keep frames flowing.
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        this.camera.addCallbackBuffer(buffer);
    }
}
