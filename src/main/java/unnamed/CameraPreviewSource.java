package unnamed;

import android.hardware.Camera;

public final class CameraPreviewSource implements FrameSource {
    private final Camera camera;
    private FrameSource.Callback callback;

    public CameraPreviewSource(final Camera camera) {
        Preconditions.checkNotNullParameter(camera, "camera");
        this.camera = camera;
        this.camera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
            @Override
            public final void onPreviewFrame(byte[] data, @SuppressWarnings("unused") Camera previewCamera) {
                FrameSource.Callback callback = CameraPreviewSource.getCallback(CameraPreviewSource.this);
                if(callback != null) {
                    Preconditions.checkExpressionValueIsNotNull(data, "data");
                    callback.onFrame(data);
                }
            }
        });
    }

    public static final Callback getCallback(CameraPreviewSource source) {
        return source.callback;
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void addCallbackBuffer(byte[] buffer) {
        Preconditions.checkNotNullParameter(buffer, "buffer");
        this.camera.addCallbackBuffer(buffer);
    }
}
