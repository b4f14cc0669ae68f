/*
 * The camera states' state machine: each call moves the camera screen to the named state.
 */
package unnamed;

public interface CameraActions {
    void showPhotoIdle();
    void showPhotoPictureTaking();
    void showPickFromGallery();
    void showRtrIdle();
    void showRtrRecognition();
    void showRtrPreview();
    void showRttOnlineIdle();
    void showRttOnlineIdleUseOffline();
    void showRttOnlineIdleTimeout();
    void showRttOnlineRecognition();
    void showRttOnlineTranslation();
    void showRttOnlineError();
    void showRttOnlinePreview();
    void showRttOfflineIdle();
    void showRttOfflineRecognition();
    void showRttOfflineTranslation();
    void showRttOfflinePreview();
    void restoreLastStaticState();
    void showEmptyState();
}
