/*
 * Camera state shown when online real-time translation fails. Entry unselects and disables the
 * offline button before the base entry runs. The info panel is built from the camera
 * settings, the current language pair and that offline status data. The offline toggle tracks the
 * click and goes to the offline RTT idle state, first opening the offline language dialog when the
 * online pair has no offline match. Tapping the error retries the online translation.
 */
package unnamed;

public final class RttOnlineErrorState extends RttCameraState {
    private final String screenName;
    private final LanguageSwapper matcherLanguagesInteractor;


    @Override
    protected String getStateName() {
        return this.screenName;
    }

    @Override
    public void onStateEnter() {
        this.getRttSharedData().getRttOfflineStatusData().setOfflineRttButtonSelected(false);
        this.getRttSharedData().getRttOfflineStatusData().setOfflineRttEnabled(false);
        super.onStateEnter();
    }

    @Override
    protected void initPresenter() {
        this.getViewState().showRttError(new RttInfo(this.getCameraSettings(), this.getRealtimeInteractor().getLanguagePair(), this.getRttSharedData().getRttOfflineStatusData()));
    }

    /**
     * An allowed trial starts online recognition.
     */
    @Override
    protected void onTrialAllowed() {
        this.getCameraInteractor().showRttOnlineRecognition();
    }

    @Override
    public void onRttOfflineToggleClick() {
        super.onRttOfflineToggleClick();
        this.getNotesStore().trackOfflineUseTapped("Translate");
        if (!this.matcherLanguagesInteractor.trySwapLanguagePair()) {
            // The dialog is requested before the offline idle state, so both happen when no offline
            // pair exists.
            this.getNavigator().replaceWithData("offline_language__options_dialog_screen", null);
        }

        this.getCameraInteractor().showRttOfflineIdle();
    }

    @Override
    public void onOnlineRttErrorClick() {
        super.onOnlineRttErrorClick();
        this.getCameraInteractor().showRttOnlineTranslation();
    }

    public RttOnlineErrorState(RttDependencies dependencies,
                               RttSharedData rttSharedData,
                               ModeInteractor cameraModeInteractor,
                                 @SecondaryQualifier RealtimeTranslator realtimeTranslationInteractor,
                               LanguageSwapper matcherLanguagesInteractor,
                               PremiumStatusProvider premiumInteractor,
                               TrialInteractor trialInteractor) {
        super(dependencies, rttSharedData, cameraModeInteractor, realtimeTranslationInteractor, premiumInteractor, trialInteractor);
        this.matcherLanguagesInteractor = matcherLanguagesInteractor;
        this.screenName = "rtt_online_error";
    }
}
