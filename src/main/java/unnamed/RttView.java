package unnamed;

import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.RtrData;
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.RtrWithTextData;

import com.arellomobile.mvp.MvpView;
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.PhotoData;

public interface RttView extends MvpView {
    void hideLoading();

    void hideOfflineBanner(RtrWithTextData info);

    void hideOfflineState();

    void hideOnlineIdle();

    void hideRecognitionState();

    void hideTranslation(RttInfo info);

    void hideTranslationState();

    void showError(RttPreviewData info);

    void showLanguageSelector(PhotoData info);

    void showLoading();

    void showOfflineBanner(RtrWithTextData info);

    void showOfflineState();

    void showOnlineIdle();

    void showPermissionPrompt(RttRecognitionData info);

    void showPreviewState();

    void showRecognition(PhotoRecognitionData info);

    void showRecognitionState();

    void showTranslation(RttInfo info);

    void showTranslationCard(RtrData info);

    void showTranslationResult(RttInfo info);

    void showTranslationState();

    void updateTranslation(RttInfo info);
}
