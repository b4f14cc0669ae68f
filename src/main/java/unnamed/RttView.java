package unnamed;

public interface RttView extends BaseView {
    void hideLoading();

    void hideOfflineBanner(RtrInfo info);

    void hideOfflineState();

    void hideOnlineIdle();

    void hideRecognitionState();

    void hideTranslation(RttInfo info);

    void hideTranslationState();

    void showError(RttPreviewInfo info);

    void showLanguageSelector(PhotoIdleInfo info);

    void showLoading();

    void showOfflineBanner(RtrInfo info);

    void showOfflineState();

    void showOnlineIdle();

    void showPermissionPrompt(RttRecognitionInfo info);

    void showPreviewState();

    void showRecognition(RecognitionStartInfo info);

    void showRecognitionState();

    void showTranslation(RttInfo info);

    void showTranslationCard(RtrIdleInfo info);

    void showTranslationResult(RttInfo info);

    void showTranslationState();

    void updateTranslation(RttInfo info);
}
