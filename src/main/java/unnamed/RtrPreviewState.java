/*
 * Preview of a finished real-time recognition result, with access to the text gated by premium or
 * a trial. A subscription started on entry keeps the premium flag current. trialUnlocked records
 * that a trial was spent on the current result; deleting, retaking or switching to photo mode
 * clears it. Saving builds a note from the recognized text, pinned when the trial was unlocked,
 * with its language pair taken from stored preferences. The single note screen opens once the save
 * emits an id.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.RtrWithTextData;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RtrPreviewState extends PhotoCameraState {
    private final String screenName;
    private final TextRecognizer rtrInteractor;
    private final NoteInteractor noteInteractor;
    private final PremiumStatusProvider premiumInteractor;
    private final TrialInteractor trialInteractor;
    private final LanguageListStore recognizePreferences;
    private final LanguageOptionsPreferences onlineDialogPreferences;
    private boolean premium;
    private boolean trialUnlocked;

    /**
     * Each entry subscribes again, observed on the main thread. The callback copies every
     * emitted value into premium.
     */
    private final void observePremium() {
        this.premiumInteractor.observePremium().observeOn(this.getPreferences().mainThread()).subscribe((Consumer)(new Consumer() {
            public final void onPremiumChanged(Boolean isPremium) {
                RtrPreviewState state = RtrPreviewState.this;
                state.premium = isPremium;
            }

            @Override
            public void accept(Object value) {
                this.onPremiumChanged((Boolean)value);
            }
        }));
    }

    /**
     * When a trial is available it is unlocked and trialUnlocked is set, so later checks for this
     * result pass without spending another. The trial dialog check runs on both branches.
     */
    private final boolean tryUnlockTrial() {
        if (trialInteractor.isUnlockAvailable()) {
            trialInteractor.unlock();
            this.trialUnlocked = true;
            this.showTrialDialogIfActive();
            return true;
        }
        else {
            this.showTrialDialogIfActive();
            return false;
        }
    }


    /**
     * The trial dialog receives the trial interactor's dialog count as its data.
     */
    private final void showTrialDialogIfActive() {
        if (trialInteractor.shouldShowTrialDialog()) {
            this.getNavigator().replaceWithData("trial_dialog_screen",  trialInteractor.getTrialDialogType());
        }
    }

    private final void clearTrialUnlocked() {
        this.trialUnlocked = false;
    }

    /**
     * The source is the first stored source language, or AUTO_DETECT when that list is empty. The
     * target comes from the language options preferences.
     */
    private final LanguageSelection buildNote() {
        LanguageSelection note = LanguageSelection.ofText(this.rtrInteractor.getRecognizedText());
        note.setPinned(this.trialUnlocked);
        TextGrabberLanguage sourceLanguage = recognizePreferences.getSourceLanguages().size() == 0 ?
                TextGrabberLanguage.AUTO_DETECT :
                CollectionsKt.first(recognizePreferences.getSourceLanguages());
        TextGrabberLanguage targetLanguage = onlineDialogPreferences.getTargetLanguage();
        note.setLanguagePair(new LanguageSelection.LanguagePair(sourceLanguage, targetLanguage));
        return note;
    }

    /**
     * The order matters because of short-circuiting: tryUnlockTrial spends a trial, so it runs
     * only when neither premium nor an earlier unlock already allows access.
     */
    private final boolean checkRecognitionAllowed() {
        return (this.premium || this.trialUnlocked) || this.tryUnlockTrial();
    }

    private final void showRecognizedText(String text) {
        if (this.checkRecognitionAllowed()) {
            this.getNavigator().showText(text);
        }
    }

    @Override
    protected String getStateName() {
        return this.screenName;
    }

    @Override
    public void onStateEnter() {
        super.onStateEnter();
        this.initPresenter();
        this.observePremium();
    }

    @Override
    public void onShareNoteClick() {
        super.onShareNoteClick();
        this.getNotesStore().trackShareButton("RTR");
       // The share is tracked whatever the outcome; the text is shown only when the access check
       // passes.
       this.showRecognizedText(this.rtrInteractor.getRecognizedText());
    }

    @Override
    protected void initPresenter() {
        List<TextGrabberLanguage> languages = this.rtrInteractor.getLanguages();
        this.getViewState().showRtrPreview(new RtrWithTextData(this.getCameraSettings(), languages, this.rtrInteractor.getRecognizedText()));
        this.getNotesStore().trackNotesPreview();
    }

    @Override
    public void onRecognizeLanguagesUpdated() {
        super.onRecognizeLanguagesUpdated();
        this.initPresenter();
    }

    @Override
    public void onPhotoModeClick() {
        super.onPhotoModeClick();
        clearTrialUnlocked();
    }

    @Override
    public void onRecognizeLanguagesClick() {
        super.onRecognizeLanguagesClick();
        this.getNavigator().replaceWithData("recognize_language_dialog_screen", null);
    }

    @Override
    public void onEngineClick() {
        super.onEngineClick();
        // mask 2 leaves the data argument at its default
        AppRouter.showWithData$default(this.getNavigator(), "rtr_promo_screen", null, 2, null);
    }

    @Override
    public void onDeleteNoteClick() {
        super.onDeleteNoteClick();
        this.getNotesStore().trackDeleteButton("RTR", 0);
        this.getNotesStore().trackAlertPhotoAgain();
        // After a delete the camera goes back to idle, and the trial flag is cleared so the next
        // result needs its own check.
        this.getCameraInteractor().showRtrIdle();
        clearTrialUnlocked();
    }

    @Override
    public void onSaveNoteClick() {
        super.onSaveNoteClick();
        this.getNotesStore().trackSaveButton("RTR");
        LanguageSelection note = this.buildNote();
        // Navigation waits for duplicateNote to emit an id. The id itself only triggers
        // navigation, and the note-saved indicator is requested right after subscribing.
        this.noteInteractor.duplicateNote(note).observeOn(this.getPreferences().mainThread()).subscribe((Consumer)(new Consumer() {
            @Override
            public void accept(Object value) {
                this.onNoteSaved((Long)value);
            }

            public final void onNoteSaved(Long noteId) {
                AppRouter.showWithData$default(RtrPreviewState.this.getNavigator(), "single_note_screen", null, 2, null);
            }
        }), (Consumer)(new Consumer() {
            @Override
            public void accept(Object error) {
                // A failed save leaves the screen as it is.
            }
        }));
        this.getNotesStore().trackNotesAdd();
    }

    /**
     * Returns true when access is not allowed. Running the check may spend a trial as a side
     * effect.
     */
    @Override
    public boolean onTextSelectedAndNotLink() {
        return !this.checkRecognitionAllowed();
    }

    @Override
    public void onCameraButtonClick(CameraInfo cameraInfoForRtr) {
        super.onCameraButtonClick(cameraInfoForRtr);
        this.getNotesStore().trackCameraRestartRtr();
        // The new camera info is stored for the next recognition run, and the trial flag is
        // cleared because a new result is coming.
        this.getRttInteractor().setCameraInfoForRtr(cameraInfoForRtr);
        this.getCameraInteractor().showRtrRecognition();
        clearTrialUnlocked();
    }

    public RtrPreviewState(RttDependencies dependencies, TextRecognizer rtrInteractor, NoteInteractor noteInteractor, PremiumStatusProvider premiumInteractor, TrialInteractor trialInteractor, LanguageListStore recognizePreferences, LanguageOptionsPreferences onlineDialogPreferences) {
        super(dependencies);
        this.rtrInteractor = rtrInteractor;
        this.noteInteractor = noteInteractor;
        this.premiumInteractor = premiumInteractor;
        this.trialInteractor = trialInteractor;
        this.recognizePreferences = recognizePreferences;
        this.onlineDialogPreferences = onlineDialogPreferences;
        this.screenName = "rtr_preview";
    }
}
