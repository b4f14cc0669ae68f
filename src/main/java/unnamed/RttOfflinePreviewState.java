/*
 * Preview of an offline real-time translation result, built on a note camera state. Entry tracks the
 * preview after the base entry runs. Language changes redraw the panel, and both language
 * clicks open the offline options dialog. The screen name handed to the base is the Translate
 * Offline title, while getStateName returns the state key.
 */
package unnamed;

public final class RttOfflinePreviewState extends RttNoteCameraState {
    private final String offlineTitle;
    private final String screenName;


    @Override
    protected String getStateName() {
        return this.screenName;
    }

    @Override
    public void onStateEnter() {
        super.onStateEnter();
        this.getNotesStore().trackNotesPreview();
    }

    @Override
    public void onRttLanguageChanged() {
        super.onRttLanguageChanged();
        this.initPresenter();
    }

    /**
     * An allowed trial starts offline recognition again.
     */
    @Override
    protected void onTrialAllowed() {
        this.getCameraInteractor().showRttOfflineRecognition();
    }

    @Override
    protected String getScreenName() {
        return this.offlineTitle;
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

    /**
     * Resetting the note state here means going back to the offline RTT idle state, not clearing any
     * field of this state.
     */
    @Override
    protected void resetNoteState() {
        this.getCameraInteractor().showRttOfflineIdle();
    }

    public RttOfflinePreviewState(RttDependencies dependencies,
                                  RttSharedData rttSharedData,
                                  @PrimaryQualifier RealtimeTranslator rttOfflineInteractor,
                                  NoteInteractor noteInteractor,
                                  PremiumStatusProvider premiumInteractor,
                                  TrialInteractor trialInteractor) {
        super(dependencies, rttSharedData, rttOfflineInteractor, noteInteractor, premiumInteractor, trialInteractor);
        this.screenName = "rtt_offline_preview";
        this.offlineTitle = "Translate Offline";
    }
}
