/*
 * Idle phase of offline real-time translation. Entry resets the RTT state in the notes store, then
 * enables download, the offline switch and the offline hint in the shared offline status data.
 * Only after that does the base entry run, so the base logic sees these flags already set.
 * Language changes redraw the panel, track the change and show the new pair, and both language
 * clicks open the same offline options dialog. Either RTT toggle tries to swap the language pair.
 * The offline toggle also leaves for the photo screen and turns auto-capture off.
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
        this.getNotesStore().resetRttState();
        this.getRttSharedData().getRttOfflineStatusData().setDownloadEnabled(true);
        this.getRttSharedData().getRttOfflineStatusData().setOfflineSwitchEnabled(true);
        this.getRttSharedData().getRttOfflineStatusData().setOfflineHintVisible(true);
        super.onStateEnter();


    }

    @Override
    public void onFlashlightClick() {
        super.onFlashlightClick();
        this.getNotesStore().setFlashlightEnabled(this.getCameraSettings().isEnabled());
    }

    @Override
    public void onRttLanguageChanged() {
        super.onRttLanguageChanged();
        this.initPresenter();
        // Tracking uses the fixed Translate Offline label together with the new pair.
        this.getNotesStore().trackTranslate("Translate Offline", this.getRealtimeInteractor().getLanguagePair2());
        this.getNotesStore().showLanguagePair(this.getRealtimeInteractor().getLanguagePair2());
    }

    /**
     * When a trial allows access, this state goes to the offline RTT screen.
     */
    @Override
    protected void onTrialAllowed() {
        this.getCameraInteractor().navigateToRttOffline();
    }

    @Override
    public void onPickFromGalleryClick() {
        super.onPickFromGalleryClick();
        this.getNotesStore().showGalleryPicker();
    }

    @Override
    public void onPhotoModeClick() {
        super.onPhotoModeClick();
        this.getNotesStore().showPhotoMode();
    }

    @Override
    public void onRttToggleClick() {
        super.onRttToggleClick();
        // Turning RTT off here only swaps the pair if possible and clears the RTT flag. Unlike the
        // offline toggle below, it does not navigate.
        this.matcherLanguagesInteractor.trySwapLanguagePair();
        this.getNotesStore().setRttEnabled(false);
    }

    @Override
    public void onRttOfflineToggleClick() {
        super.onRttOfflineToggleClick();
        this.getNotesStore().setRttOfflineEnabled(false);
        this.matcherLanguagesInteractor.trySwapLanguagePair();
        this.getCameraInteractor().navigateToPhotoScreen();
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
        this.getNotesStore().setLanguages(this.recognizeInteractor.getLanguages());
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
