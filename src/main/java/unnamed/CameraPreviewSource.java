package unnamed;

import android.hardware.Camera;

public final class CameraPreviewSource implements PreviewCallbackHolder {
    private final Camera camera;
    private PreviewCallbackHolder.PreviewCallback callback;

    public CameraPreviewSource(final Camera camera) {
        Preconditions.checkNotNullParameter(camera, "camera");
        this.camera = camera;
        this.camera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
            @Override
            public final void onPreviewFrame(byte[] data, @SuppressWarnings("unused") Camera previewCamera) {
                PreviewCallbackHolder.PreviewCallback callback = CameraPreviewSource.getCallback(CameraPreviewSource.this);
                if(callback != null) {
                    Preconditions.checkExpressionValueIsNotNull(data, "data");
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
        Preconditions.checkNotNullParameter(buffer, "buffer");
        this.camera.addCallbackBuffer(buffer);
    }
}
