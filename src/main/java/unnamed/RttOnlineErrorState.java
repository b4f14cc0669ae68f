/*
 * Camera state shown when online real-time translation fails. Entry hides the offline hint and
 * disables the offline switch before the base entry runs. The info panel is built from the camera
 * settings, the current language pair and that offline status data. The offline toggle tracks the
 * click and returns to the RTT screen, first opening the offline language dialog when no offline
 * pair is available. Tapping the error opens the online error dialog.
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
        this.getRttSharedData().getRttOfflineStatusData().setOfflineHintVisible(false);
        this.getRttSharedData().getRttOfflineStatusData().setOfflineSwitchEnabled(false);
        super.onStateEnter();
    }

    @Override
    protected void initPresenter() {
        this.getViewState().showRttInfo(new RttInfo(this.getCameraSettings(), this.getRealtimeInteractor().getLanguagePair2(), this.getRttSharedData().getRttOfflineStatusData()));
    }

    /**
     * An allowed trial stays on the online error screen.
     */
    @Override
    protected void onTrialAllowed() {
        this.getCameraInteractor().navigateToOnlineError();
    }

    @Override
    public void onRttOfflineToggleClick() {
        super.onRttOfflineToggleClick();
        this.getNotesStore().trackTranslateClick("Translate");
        if (!this.matcherLanguagesInteractor.isOfflinePairAvailable()) {
            // The dialog is requested before navigateToRttScreen, so both happen when no offline
            // pair exists.
            this.getNavigator().replaceWithData("offline_language__options_dialog_screen", null);
        }

        this.getCameraInteractor().navigateToRttScreen();
    }

    @Override
    public void onOnlineRttErrorClick() {
        super.onOnlineRttErrorClick();
        this.getCameraInteractor().showOnlineErrorDialog();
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
