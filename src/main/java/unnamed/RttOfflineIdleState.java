/*
 * Idle phase of offline real-time translation. Entry tracks the offline screen, then
 * shows, enables and selects the offline button in the shared offline status data.
 * Only after that does the base entry run, so the base logic sees these flags already set.
 * Language changes redraw the panel, track the change and show the new pair, and both language
 * clicks open the same offline options dialog. Either RTT toggle carries the offline pair over to the online languages.
 * The offline toggle also leaves for the online idle state and turns forced offline off.
 */
package unnamed;

public final class RttOfflineIdleState extends RttCameraState {
    private final LanguageSwapper matcherLanguagesInteractor;
    private final TextRecognizer recognizeInteractor;
    private final String screenName;


    @Override
    protected String getStateName() {
        return this.screenName;
    }

    @Override
    public void onStateEnter() {
        this.getNotesStore().trackTranslateOfflineScreen();
        this.getRttSharedData().getRttOfflineStatusData().setOfflineRttButtonVisible(true);
        this.getRttSharedData().getRttOfflineStatusData().setOfflineRttEnabled(true);
        this.getRttSharedData().getRttOfflineStatusData().setOfflineRttButtonSelected(true);
        super.onStateEnter();


    }

    @Override
    public void onFlashlightClick() {
        super.onFlashlightClick();
        this.getNotesStore().trackCameraFlashlight(this.getCameraSettings().isEnabled());
    }

    @Override
    public void onRttLanguageChanged() {
        super.onRttLanguageChanged();
        this.initPresenter();
        // Tracking uses the fixed Translate Offline label together with the new pair.
        this.getNotesStore().trackLanguagePairChosen("Translate Offline", this.getRealtimeInteractor().getLanguagePair());
        this.getNotesStore().trackOfflineTranslateLanguages(this.getRealtimeInteractor().getLanguagePair());
    }

    /**
     * When a trial allows access, this state starts offline recognition.
     */
    @Override
    protected void onTrialAllowed() {
        this.getCameraInteractor().showRttOfflineRecognition();
    }

    @Override
    public void onPickFromGalleryClick() {
        super.onPickFromGalleryClick();
        this.getNotesStore().trackCameraToGallery();
    }

    @Override
    public void onPhotoModeClick() {
        super.onPhotoModeClick();
        this.getNotesStore().trackCameraSwitchToPhoto();
    }

    @Override
    public void onRttToggleClick() {
        super.onRttToggleClick();
        // Turning RTT off here only carries the pair over and tracks the toggle. Unlike the
        // offline toggle below, it does not navigate.
        this.matcherLanguagesInteractor.normalizeLanguagePair();
        this.getNotesStore().trackCameraTranslate(false);
    }

    @Override
    public void onRttOfflineToggleClick() {
        super.onRttOfflineToggleClick();
        this.getNotesStore().trackCameraOfflineTranslate(false);
        this.matcherLanguagesInteractor.normalizeLanguagePair();
        this.getCameraInteractor().showRttOnlineIdle();
        this.getModeInteractor().setAutoCapture(false);
    }

    @Override
    public void onRttSourceLanguageClick() {
        super.onRttSourceLanguageClick();
        this.getNavigator().replaceWithData("offline_language__options_dialog_screen", null);
    }

    @Override
    public void onRttTargetLanguageClick() {
        super.onRttTargetLanguageClick();
        this.getNavigator().replaceWithData("offline_language__options_dialog_screen", null);
    }

    @Override
    public void onCameraButtonClick(CameraInfo cameraInfoForRtr) {
        super.onCameraButtonClick(cameraInfoForRtr);
        // Unlike the recognition idle state, this handler records only the languages; it neither
        // stores camera info nor navigates itself.
        this.getNotesStore().trackCameraStartRtr(this.recognizeInteractor.getLanguages());
    }

    public RttOfflineIdleState(RttDependencies dependencies,
                               RttSharedData rttSharedData,
                               ModeInteractor cameraModeInteractor,
                               @PrimaryQualifier RealtimeTranslator realtimeTranslationInteractor,
                               LanguageSwapper matcherLanguagesInteractor,
                               PremiumStatusProvider premiumInteractor,
                               TrialInteractor trialInteractor,
                               TextRecognizer recognizeInteractor) {
        super(dependencies, rttSharedData, cameraModeInteractor, realtimeTranslationInteractor, premiumInteractor, trialInteractor);
        this.matcherLanguagesInteractor = matcherLanguagesInteractor;
        this.recognizeInteractor = recognizeInteractor;
        this.screenName = "rtt_offline_idle";
    }
}
