/*
 * Declares the MVP view contract for the camera screen, with one call per camera action and per
 * screen state. State calls often carry the data object that the state renders.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.RtrData;
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.RtrWithTextData;

import com.arellomobile.mvp.MvpView;
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.PhotoData;

public interface RttView extends MvpView {
    void takePicture();

    void showRtrPreview(RtrWithTextData info);

    void focusCamera();

    void requestCameraPermissions();

    void showCameraPermissionNotGrantedHint();

    void showRttError(RttInfo info);

    void showPickingFromGallery();

    void showRttPreview(RttPreviewData info);

    void showPhotoIdle(PhotoData info);

    void requestGalleryPermissions();

    void showRtrRecognition(RtrWithTextData info);

    void showCameraPreview();

    void initializeCamera();

    void showRttRecognition(RttRecognitionData info);

    void showRttHint();

    void showRttTranslation(RttTranslationData info);

    void showInitializing();

    void showRttIdle(RttInfo info);

    void showRtrIdle(RtrData info);

    /**
     * Drawn by RttOfflineStatePresenter.initPresenter with the camera settings, the language pair
     * and the offline status.
     */
    void showRttUseOffline(RttInfo info);

    void showPhotoPictureTaking();

    /**
     * Drawn by RttOnlineTimeoutPresenter.initPresenter with the same three RttInfo parts.
     */
    void showRttOnlineIdleTimeout(RttInfo info);
}
