/*
 * Handles the online translation preview, reached through showRttOnlinePreview(), which
 * RttOnlineTranslationPresenter requests when a translation is copied. Entering tracks a notes
 * preview, a language change redraws and returns to online translation, and resetting the note
 * returns to online idle. The language clicks open the same source and target dialogs as the other
 * online states, and an allowed trial moves to online recognition.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Презентер preview-состояния онлайн-переводчика.
 */
public final class RttOnlinePreviewPresenter extends RttNoteCameraState {

    /**
     * Внутреннее имя состояния для аналитики/логов.
     *
     * @property analyticsName стабильный идентификатор состояния rtt online preview.
     */
    private final String analyticsName;

    /**
     * Имя, возвращаемое из getScreenName.
     *
     * @property sourceLanguageName значение `Translate`.
     */
    private final String sourceLanguageName;

    public RttOnlinePreviewPresenter(RttDependencies dependencies, RttSharedData rttSharedData, @SecondaryQualifier RealtimeTranslator rttOnlineInteractor, NoteInteractor noteInteractor, PremiumStatusProvider premiumInteractor, TrialInteractor trialInteractor) {
        super(dependencies, rttSharedData, rttOnlineInteractor, noteInteractor, premiumInteractor, trialInteractor);
        Intrinsics.checkParameterIsNotNull(dependencies, "dependencies");
        Intrinsics.checkParameterIsNotNull(rttSharedData, "rttSharedData");
        Intrinsics.checkParameterIsNotNull(rttOnlineInteractor, "rttOnlineInteractor");
        Intrinsics.checkParameterIsNotNull(noteInteractor, "noteInteractor");
        Intrinsics.checkParameterIsNotNull(premiumInteractor, "premiumInteractor");
        Intrinsics.checkParameterIsNotNull(trialInteractor, "trialInteractor");
        this.analyticsName = "rtt_online_preview";
        this.sourceLanguageName = "Translate";
    }

    protected String getStateName() {
        return this.analyticsName;
    }

    public void onStateEnter() {
        super.onStateEnter();
        this.getNotesStore().trackNotesPreview();
    }

    public void onRttLanguageChanged() {
        super.onRttLanguageChanged();
        // initPresenter runs before the move to online translation, so the redraw uses the pair
        // just chosen.
        this.initPresenter();
        this.getCameraInteractor().showRttOnlineTranslation();
    }

    protected void onTrialAllowed() {
        this.getCameraInteractor().showRttOnlineRecognition();
    }

    protected String getScreenName() {
        return this.sourceLanguageName;
    }

    public void onRttSourceLanguageClick() {
        super.onRttSourceLanguageClick();
        this.getNavigator().replaceWithData("online_rtt_source_language_dialog_screen", null);
    }

    public void onRttTargetLanguageClick() {
        super.onRttTargetLanguageClick();
        // Uses the same arguments (1, null, "") as the target language dialog in
        // RttOnlinePresenter and RttOnlineTimeoutPresenter.
        LanguageDialogArgs cmd = new LanguageDialogArgs(1, null, "");
        this.getNavigator().replaceWithData("online_language_options_dialog_screen", cmd);
    }

    /**
     * Resetting the note leaves the preview for online idle rather than redrawing this state.
     */
    protected void resetNoteState() {
        this.getCameraInteractor().showRttOnlineIdle();
    }
}
