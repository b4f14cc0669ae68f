/*
 * Lets a client receive raw preview frames and hand byte buffers back for reuse.
 */
package unnamed;

public interface PreviewCallbackHolder {

    void setPreviewCallback(PreviewCallback callback);

    void addCallbackBuffer(byte[] buffer);

    interface PreviewCallback {

        void onPreviewFrame(byte[] frameData);
    }
}
