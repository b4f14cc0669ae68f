/*
 * Drives a note screen in an MVP setup: it loads or creates a note, shows its original text and
 * translations, saves edits, language changes and translations through the note interactor, and
 * routes navigation. Screen behaviour is handed to a NoteState object held in the state field. The
 * inner state classes replace that field and push a matching view-state code to the view, so the
 * current state decides how each user or data event is handled. Loading runs from loadNote through
 * EmptyState.updateNote and EmptyProgressState.requestNote, and the stored translations then
 * choose between DefaultState and RegularState. Editing and translating are gated on premium
 * status, a pinned note or an available trial unlock, and subscriptions are collected in one
 * lazily created list that onDestroy disposes.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationData;
import com.mitavik.mobile.textgrabber.app.interactor.note.NoteTextInteractor;
import com.mitavik.mobile.textgrabber.app.util.StringUtils;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.MvpView;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import java.util.List;
import java.util.Map;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import toothpick.Toothpick;

public final class NotePresenter extends MvpPresenter {
    public static final Companion Companion = new Companion();

    /**
     * Also selects the screen mode: -7 marks a new note, -4 marks single-note mode whose real id
     * arrives later, and any other value is the note id that getNoteId uses directly.
     */
    private final long id;

    /**
     * Recognition result and unlock flag, read only when EmptyState builds a new note. When null,
     * that branch is skipped.
     */
    private final NewNoteData resources;

    private final AppRouter router;

    private final SchedulerProvider schedulerProvider;

    private final NoteInteractor noteInteractor;

    private final TrialInteractor trialInteractor;

    private final PremiumStatusProvider premiumInteractor;

    private final TranslationService translateRepository;

    private final AnalyticsInteractor analyticsInteractor;

    private final TranslationEngine engine;

    /**
     * Built by its factory on the first getRestoreInteractor call and reused afterwards.
     */
    private final Lazy restoreInteractor$delegate = LazyKt.lazy((Function0) NoteTextInteractorFactory.INSTANCE);

    /**
     * Lazily created list that collects the presenter's Rx subscriptions. onDestroy disposes all
     * of them.
     */
    private final Lazy containerDisposable$delegate = LazyKt.lazy((Function0) ContainerDisposablesFactory.INSTANCE);

    /**
     * Cleared on every attach and set again once loadNote runs, so isAttached() reports whether
     * loading ran for the current view.
     */
    private boolean isAttached;

    /**
     * Mirrors the premium stream subscribed in onStart. It stays false until that stream first
     * emits.
     */
    private boolean isPremium;

    /**
     * Real note id in single-note mode, filled by handleGetSingleNoteId. getNoteId returns it when
     * id is -4.
     */
    private long lastNoteId;

    /**
     * Current screen state. Handlers replace it, so whichever state is current decides what
     * updateNote, onText, onFinish, onCancel and exitFullscreen do.
     */
    private NoteState state = (NoteState) new EmptyState();

    /**
     * Loaded or newly built note. It stays null until EmptyState.updateNote or handleRequestNote
     * assigns it, so any method that reads it needs a note to be loaded first.
     */
    private LanguageSelection note;

    public NotePresenter(long id, NewNoteData resources, AppRouter router, SchedulerProvider schedulerProvider, NoteInteractor noteInteractor, TrialInteractor trialInteractor, PremiumStatusProvider premiumInteractor, TranslationService translateRepository, AnalyticsInteractor analyticsInteractor, TranslationEngine engine) {
        super();
        this.id = id;
        this.resources = resources;
        this.router = router;
        this.schedulerProvider = schedulerProvider;
        this.noteInteractor = noteInteractor;
        this.trialInteractor = trialInteractor;
        this.premiumInteractor = premiumInteractor;
        this.translateRepository = translateRepository;
        this.analyticsInteractor = analyticsInteractor;
        this.engine = engine;
        // Holds -4 until single-note mode resolves the real id.
        this.lastNoteId = -4L;
    }

    /**
     * Resets the attached flag on each attach. loadNote sets it again.
     */
    public void attachView(LanguageStateView view) {
        super.attachView((MvpView) view);
        this.isAttached = false;
    }

    @Override
    public void attachView(MvpView view) {
        // Untyped attach calls are routed to the typed overload above.
        attachView((LanguageStateView) view);
    }

    /**
     * For a new note, the stored draft is removed by id, and the router goes back only after that
     * completes. In single-note mode the notes list opens. Otherwise nothing happens here.
     */
    public final void onBackPressed() {
        if (isNewNote()) {
            Disposable disposable = this.noteInteractor.removeNote(getNoteId()).doOnComplete((Action) () -> this.router.goBack()).subscribe();
            RxDisposableKt.addToContainer(disposable, getContainerDisposable());
        } else if (isSingleNoteMode())
            AppRouter.showWithData$default(this.router, "notes_screen", null, 2, null);
    }

    public final boolean isNewNote() {
        return (this.id == -7L);
    }

    public final void openOcrPreview() {
        this.router.backTo("ocr_preview_screen");
    }

    /**
     * In single-note mode this opens the notes list instead of popping the router stack.
     */
    public final void navigateBack() {
        if (isSingleNoteMode()) {
            AppRouter.showWithData$default(this.router, "notes_screen", null, 2, null);
        } else {
            this.router.goBack();
        }
    }

    public final void openNotesScreen() {
        AppRouter.showWithData$default(this.router, "notes_screen", null, 2, null);
    }

    public final void openRtrPromo() {
        this.analyticsInteractor.trackNotesTapSdk();
        AppRouter.showWithData$default(this.router, "rtr_promo_screen", null, 2, null);
    }

    /**
     * The default mask leaves the flag false, so leaving original fullscreen this way lands in
     * RegularState rather than DefaultState.
     */
    public final void exitFullscreen() {
        NoteState.DefaultImpls.exitFullscreen$default(this.state, false, 1, null);
    }

    /**
     * Removes by getNoteId, so a new note is removed by its generated id and single-note mode by
     * lastNoteId.
     */
    public final void removeNote() {
        Disposable disposable = this.noteInteractor.removeNote(getNoteId()).subscribe();
        RxDisposableKt.addToContainer(disposable, getContainerDisposable());
    }

    /**
     * Unlike canTranslate, this only checks whether an unlock is available and never spends it.
     * Example: not premium, not pinned and no unlock left gives false, and the trial dialog is
     * requested.
     */
    public final boolean canEditNote() {
        boolean bool = true;
        if (!this.isPremium && !this.note.isPinned() && !this.trialInteractor.isUnlockAvailable())
            bool = false;
        if (!bool) {
            showTrialDialog();
        }
        return bool;
    }

    public final void openConfirmDialog() {
        ConfirmDialogData data = new ConfirmDialogData(1, true);
        this.router.replaceWithData("confirm_dialog_screen", data);
    }

    /**
     * When not premium, this may spend a trial unlock and pin the note as a side effect, so call
     * it only when the action will really go ahead.
     */
    public final boolean canTranslate() {
        if (this.isPremium)
            return true;
        return checkTrialAndUnlock();
    }

    public final boolean isFullscreenOriginal() {
        return this.state instanceof FullscreenOriginalState;
    }

    public final boolean isFullscreenTranslate() {
        return this.state instanceof FullscreenTranslateState;
    }

    /**
     * Code 1 marks the target side, matching the step codes used by setLanguage and setDirection.
     */
    public final void openTranslatedLanguageOptions() {
        TextGrabberLanguage language = this.note.getLanguagePair().target;
        String title = getScreenTitle();
        LanguageDialogArgs args = new LanguageDialogArgs(1, language, title);
        this.router.replaceWithData("online_language_options_dialog_screen", args);
    }

    /**
     * Code 0 marks the source side, matching the step codes used by setLanguage and setDirection.
     */
    public final void openOriginalLanguageOptions() {
        TextGrabberLanguage language = this.note.getLanguagePair().source;
        String title = getScreenTitle();
        LanguageDialogArgs args = new LanguageDialogArgs(0, language, title);
        this.router.replaceWithData("online_language_options_dialog_screen", args);
    }

    /**
     * Only GOOGLE opens a screen. Every other engine is ignored.
     */
    public final void openEngineScreen(TranslationEngine engine) {
        switch (engine) {
        case GOOGLE:
            this.router.replaceScreen("google_translate_screen");
            return;
        default:
            return;
        }
    }

    /**
     * Gated like translation, so sharing can spend a trial unlock. When refused, nothing is
     * tracked or shown.
     */
    public final void shareText(String text) {
        if (!canTranslate()) {
            return;
        }
        this.analyticsInteractor.trackShareButton(getScreenTitle());
        this.router.showText(text);
    }

    /**
     * Looks up the language by name, saves it through setDirection, then refreshes the matching
     * side of the view. A step other than 0 or 1 still re-saves the unchanged pair before the
     * error is logged.
     */
    public final void setLanguage(int step, String name) {
        TextGrabberLanguage language = LanguageConstants.findLanguageByName(name);
        setDirection(step, language);
        if (step == 0) {
            LanguageStateView.DefaultArgumentsHelper.changeLanguageSource$default((LanguageStateView) getViewState(), language, false, 2, null);
        } else if (step == 1) {
            ((LanguageStateView) getViewState()).showLanguage(language);
        } else {
            Logger.error("NotePresenter", "incorrect direction language! :" + step);
        }
    }

    @Override
    public void onDestroy() {
        // Notes are cleared and subscriptions disposed before the parent teardown runs.
        this.noteInteractor.clearNotes();
        RxDisposableKt.disposeAll(getContainerDisposable());
        super.onDestroy();
    }

    /**
     * Only the fullscreen states react. In any other state the default implementation does
     * nothing.
     */
    public final void setFullscreenFlag(boolean flag) {
        this.state.exitFullscreen(flag);
    }

    /**
     * Card 0 is the original text and card 1 the translation. Any other value is only logged.
     */
    public final void onTouchCard(int step) {
        if (step == 0 || step == 1) {
            switchFullscreen(step);
        } else {
            Logger.error("NotePresenter", "onTouch not found type (" + step + ") cards");
        }
    }

    /**
     * Tracks the screen for the current state before forwarding the parameter.
     */
    public final void onDataChanged(FirebaseScreenParameter data) {
        updateAnalyticsScreen();
        this.analyticsInteractor.sendFirebaseData(data);
    }

    public final boolean isFullscreen() {
        return this.state instanceof FullscreenOriginalState || this.state instanceof FullscreenTranslateState;
    }

    /**
     * Logs the error, reports it with the current language pair, then lets the state decide what
     * to show. For example, RegularState falls back to DefaultState when the pair has no stored
     * translation.
     */
    public final void onExceptionTranslation(Throwable exception) {
        Logger.error("NotePresenter", exception.toString());
        this.analyticsInteractor.trackFailedLabel(getScreenTitle(), "Translation", this.note.getLanguagePair());
        this.state.onCancel();
    }

    /**
     * Non-empty text always passes. The state reacts first (DefaultState, for example, shows
     * loading), then the text is saved and translated.
     */
    public final void onOriginalTextChanged(String screen, String original) {
        if (original.length() > 0 || StringUtils.textContainsLetters(original)) {
            this.state.onText(original, screen);
            updateOriginalText(original);
        }
    }

    /**
     * Each call adds another premium subscription to the container, and all of them are disposed
     * only in onDestroy.
     */
    public final void onStart() {
        Disposable disposable = this.premiumInteractor.observePremium().subscribe((Consumer<Boolean>) premium -> this.isPremium = premium.booleanValue());
        RxDisposableKt.addToContainer(disposable, getContainerDisposable());
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        updateFullscreenView();
        // Listens for note changes for the presenter's whole life. Each event is matched against
        // getNoteId in handleChangesNote.
        Disposable disposable = this.noteInteractor.observeChanges().subscribe(
                new FunctionConsumer((Function1<DataAction, Unit>) action -> {
                    handleChangesNote(action);
                    return Unit.INSTANCE;
                }),
                new FunctionConsumer((Function1<Throwable, Unit>) error -> {
                    handleError(error);
                    return Unit.INSTANCE;
                }));
        RxDisposableKt.addToContainer(disposable, getContainerDisposable());
    }

    /**
     * Single-note mode must fetch the id first, and the state's updateNote then runs from
     * handleGetSingleNoteId. Otherwise the current state loads at once, which in EmptyState starts
     * the whole load.
     */
    public void loadNote() {
        this.isAttached = true;
        if (this.id == -4L) {
            Disposable disposable = this.noteInteractor.requestSingleNoteId().subscribe(new FunctionConsumer((Function1<Long, Unit>) noteId -> {
                handleGetSingleNoteId(noteId);
                return Unit.INSTANCE;
            }), new FunctionConsumer((Function1<Throwable, Unit>) error -> {
                handleError(error);
                return Unit.INSTANCE;
            }));
            RxDisposableKt.addToContainer(disposable, getContainerDisposable());
            return;
        }
        this.state.updateNote();
    }

    /**
     * Empty text is refused with only a log entry. Otherwise the note is saved with the new text,
     * and the view shows progress when the save completes.
     */
    public final void applyOriginalText(String text) {
        if (text.length() == 0) {
            Logger.info("NotePresenter", "[action: apply] text is empty!");
            return;
        }
        // An edited text drops the old text's translations, which would be saved beside it.
        if (!text.equals(this.note.getText().toString())) {
            this.note.getTranslations().clear();
        }
        this.note.setText(text);
        Disposable disposable = this.noteInteractor.updateOriginalText(this.note).subscribe(
                (Action) () -> ((LanguageStateView) getViewState()).showProgress(),
                new FunctionConsumer((Function1<Throwable, Unit>) error -> {
                    handleError(error);
                    return Unit.INSTANCE;
                }));
        RxDisposableKt.addToContainer(disposable, getContainerDisposable());
    }

    public final boolean isAttached() {
        return isAttached;
    }

    public final NoteTextInteractor getRestoreInteractor() {
        return (NoteTextInteractor) this.restoreInteractor$delegate.getValue();
    }

    /**
     * Stores the edited text under the current language pair, replacing any earlier entry for that
     * pair, then saves all translations.
     */
    public final void applyTranslatedText(String text) {
        TranslationData data = new TranslationData(text);
        this.note.getTranslations().put(this.note.getLanguagePair(), data);
        Disposable disposable = this.noteInteractor.updateTranslatedTexts(this.note).subscribe();
        RxDisposableKt.addToContainer(disposable, getContainerDisposable());
    }

    // Spends one trial unlock on the current note when it is still locked.
    private final boolean checkTrialAndUnlock() {
        // A pinned note stays usable without spending anything.
        if (this.note.isPinned()) {
            return true;
        }
        boolean bool = false;
        // Spends one trial use, calls archiveNote and pins the note, so later checks return early
        // above.
        if (this.trialInteractor.isUnlockAvailable()) {
            this.trialInteractor.unlock();
            this.noteInteractor.archiveNote(this.note.getId()).subscribe();
            this.note.setPinned(true);
            bool = true;
        }
        // Requested whether or not an unlock was spent. shouldShowTrialDialog decides whether it
        // actually appears.
        showTrialDialog();
        return bool;
    }

    private final boolean isSingleNoteMode() {
        return (this.id == -4L);
    }

    private final List<Disposable> getContainerDisposable() {
        return (List<Disposable>) this.containerDisposable$delegate.getValue();
    }

    void handleError(Throwable throwable) {
        Logger.error("NotePresenter", "rx: ", throwable);
    }

    /**
     * Changes the current pair in place, stores a fresh copy on the note, then saves it. Example:
     * pair (AUTO_DETECT, X) with step 0 and language Y becomes (Y, X), while step 1 would give
     * (AUTO_DETECT, Y).
     */
    private final void setDirection(int step, TextGrabberLanguage language) {
        LanguageSelection.LanguagePair direction = this.note.getLanguagePair();
        if (step == 0) {
            direction.source = language;
        } else if (step == 1) {
            direction.target = language;
        }
        this.note.setLanguagePair(new LanguageSelection.LanguagePair(direction.source, direction.target));
        Disposable disposable = this.noteInteractor.updateDirection(this.note).subscribe(id -> { }, this::handleError);
        RxDisposableKt.addToContainer(disposable, getContainerDisposable());
    }

    /**
     * A new note starts on the empty view. On phones an existing note hides progress, while
     * tablets leave the view as it is.
     */
    private final void updateFullscreenView() {
        if (isNewNote()) {
            ((LanguageStateView) getViewState()).showEmptyState();
        } else if (!DeviceHelper.isTablet()) {
            ((LanguageStateView) getViewState()).hideProgress();
        }
    }

    /**
     * Step 0 selects the original side and any other step the translation side. Tablets use
     * view-state codes 4 and 5 and track opening the editor, while phones use 6 and 7 without
     * tracking.
     */
    private final void switchFullscreen(int step) {
        if (step == 0) {
            this.state = (NoteState) new FullscreenOriginalState();
            if (DeviceHelper.isTablet()) {
                this.analyticsInteractor.trackOpenOriginalTextEditor();
                LanguageStateView.DefaultArgumentsHelper.showState$default((LanguageStateView) getViewState(), 4, false, false, 6, null);
            } else {
                LanguageStateView.DefaultArgumentsHelper.showState$default((LanguageStateView) getViewState(), 6, false, false, 6, null);
            }
        } else {
            this.state = (NoteState) new FullscreenTranslateState();
            if (DeviceHelper.isTablet()) {
                this.analyticsInteractor.trackOpenTranslatedTextEditor();
                LanguageStateView.DefaultArgumentsHelper.showState$default((LanguageStateView) getViewState(), 5, false, false, 6, null);
            } else {
                LanguageStateView.DefaultArgumentsHelper.showState$default((LanguageStateView) getViewState(), 7, false, false, 6, null);
            }
        }
    }

    /**
     * Stores the id first so that getNoteId returns it while the state loads the note.
     */
    private final void handleGetSingleNoteId(long noteId) {
        this.lastNoteId = noteId;
        this.state.updateNote();
    }

    /**
     * New note: the id assigned in saveNote. Single-note mode: lastNoteId. Otherwise: the
     * constructor id.
     */
    private final long getNoteId() {
        return isNewNote() ? this.note.getId() : (isSingleNoteMode() ? this.lastNoteId : this.id);
    }

    /**
     * Compares names against fresh state instances, so a fullscreen state takes priority over the
     * device and new-note checks. Otherwise the new-note, tablet and phone screens are each
     * tracked separately.
     */
    private final void updateAnalyticsScreen() {
        String name = this.state.getName();
        if (Intrinsics.areEqual(name, (new FullscreenOriginalState()).getName())) {
            this.analyticsInteractor.trackOriginalTextEditorScreen();
        } else if (Intrinsics.areEqual(name, (new FullscreenTranslateState()).getName())) {
            this.analyticsInteractor.trackTranslatedTextEditorScreen();
        } else if (isNewNote()) {
            this.analyticsInteractor.trackNewNoteScreen();
        } else if (DeviceHelper.isTablet()) {
            this.analyticsInteractor.trackNoteScreen();
        } else {
            this.analyticsInteractor.trackNotesScreen();
        }
    }

    /**
     * Saves the note through duplicateNote and puts the returned id on it, which getNoteId then
     * returns for the new note. Premium users get the note pinned, and then the text is shown and
     * copied.
     */
    private final void saveNote(LanguageSelection note) {
        Disposable disposable = this.noteInteractor.duplicateNote(note).subscribe(
                (Consumer<Long>) noteId -> {
                    note.setId(noteId);
                    if (this.isPremium) {
                        note.setPinned(true);
                    }
                    showTranslation(note.getText().toString());
                },
                new FunctionConsumer((Function1<Throwable, Unit>) error -> {
                    handleError(error);
                    return Unit.INSTANCE;
                }));
        RxDisposableKt.addToContainer(disposable, getContainerDisposable());
    }

    /**
     * Action 0 for this note reloads it through the current state. Action 1 for this note outside
     * single-note mode resets to the editor. Action 1 in single-note mode on a tablet goes back,
     * whatever the id.
     */
    private final void handleChangesNote(DataAction action) {
        if (action.getAction() == 0 && action.getId() == getNoteId()) {
            this.state.updateNote();
            return;
        }
        if (action.getAction() == 1 && action.getId() == getNoteId() && !isSingleNoteMode()) {
            openNoteEditor();
            return;
        }
        if (action.getAction() == 1 && isSingleNoteMode() && DeviceHelper.isTablet()) {
            this.router.goBack();
        }
    }

    /**
     * The dialog type from the trial interactor is passed as the screen data.
     */
    private final void showTrialDialog() {
        if (this.trialInteractor.shouldShowTrialDialog())
            this.router.replaceWithData("trial_dialog_screen", Integer.valueOf(this.trialInteractor.getTrialDialogType()));
    }

    /**
     * Read from the root scope on every call.
     */
    private final TextGrabberLanguage getDefaultTargetLanguage() {
        return Toothpick.openScope("ROOT_SCOPE").getInstance(LanguageOptionsPreferences.class).getTargetLanguage();
    }

    /**
     * Returns the first configured source language, or AUTO_DETECT when the list is empty.
     */
    private final TextGrabberLanguage getRootDirection() {
        List<TextGrabberLanguage> directions = Toothpick.openScope("ROOT_SCOPE").getInstance(LanguageListStore.class).getSourceLanguages();
        if (directions.size() == 0)
            return TextGrabberLanguage.AUTO_DETECT;
        return CollectionsKt.first(directions);
    }

    /**
     * The same title also labels the share and failure analytics events and the language dialogs.
     */
    private final String getScreenTitle() {
        return isNewNote() ?
          "New note"
            : (DeviceHelper.isTablet() ? "Note" : "Notes");
    }

    /**
     * Tablets go back unless the note is new, and phones pop to the root and show progress. In
     * both cases the state resets to EmptyState with view-state code 0, so the next updateNote
     * starts a fresh load.
     */
    private final void openNoteEditor() {
        if (DeviceHelper.isTablet()) {
            if (!isNewNote()) {
                this.router.goBack();
            }
        } else {
            this.router.popToRoot();
            ((LanguageStateView) getViewState()).showProgress();
        }
        this.state = (NoteState) new EmptyState();
        LanguageStateView.DefaultArgumentsHelper.showState$default((LanguageStateView) getViewState(), 0, false, false, 6, null);
    }

    /**
     * The pair is copied before any save, so the translation request uses the direction as it was
     * when the text changed.
     */
    private final void updateOriginalText(String text) {
        LanguageSelection.LanguagePair lastDirection = new LanguageSelection.LanguagePair(this.note.getLanguagePair().source, this.note.getLanguagePair().target);
        // Only changed text is saved. Premium pinning is set before the save so it is stored with
        // it.
        if (!Intrinsics.areEqual(this.note.getText(), text)) {
            this.note.setText(text);
            if (this.isPremium) {
                this.note.setPinned(true);
            }
            Disposable disposable = this.noteInteractor.duplicateNote(this.note).subscribe(id -> { }, this::handleError);
            RxDisposableKt.addToContainer(disposable, getContainerDisposable());
        }
        // Translation runs on the io scheduler, and its result is handled on the main thread,
        // where the view is updated.
        Disposable disposable = this.translateRepository.translateAsync(text, lastDirection)
                .subscribeOn(this.schedulerProvider.io())
                .observeOn(this.schedulerProvider.mainThread())
                .subscribe(
                        new FunctionConsumer((Function1<TranslateResult, Unit>) result -> {
                            onTransitionResult(result);
                            return Unit.INSTANCE;
                        }),
                        new FunctionConsumer((Function1<Throwable, Unit>) error -> {
                            onExceptionTranslation(error);
                            return Unit.INSTANCE;
                        }));
        RxDisposableKt.addToContainer(disposable, getContainerDisposable());
        // Tracked when the request starts, not when it succeeds.
        this.analyticsInteractor.trackTranslate(this.note.getLanguagePair().source, this.note.getLanguagePair().target);
    }

    /**
     * When the pair's languages differ and translation is not allowed, the result is dropped;
     * canTranslate may spend an unlock here. A same-language result skips the check.
     */
    private final void onTransitionResult(TranslateResult result) {
        LanguageSelection.LanguagePair direction = this.note.getLanguagePair();
        TranslationData translationData = new TranslationData(result.getTranslatedText());
        if (direction.source != direction.target && !canTranslate()) {
            return;
        }
        // Stored under the pair the service reports.
        this.note.putTranslations(MapsKt.mapOf(TuplesKt.to(result.getLanguagePair(), translationData)));
        String translatedText = StringUtils.replaceHTMLEntitiesWithCharacters(result.getTranslatedText());
        // A detected source language replaces AUTO_DETECT in the note's direction.
        if (direction.source == TextGrabberLanguage.AUTO_DETECT && result.getLanguagePair().source != null) {
            // Example: note pair (AUTO_DETECT, X) and detected source Y give (Y, X). setDirection
            // saves that pair, and the text is stored again under it so a lookup by the note's
            // pair finds it.
            direction.source = result.getLanguagePair().source;
            setDirection(0, direction.source);
            this.note.getTranslations().put(direction, new TranslationData(result.getTranslatedText()));
            ((LanguageStateView) getViewState()).changeLanguageSource(direction.source, false);
        }
        this.note.setLanguagePair(direction);
        // Save errors are logged by doOnError and then absorbed by the empty error handler, so
        // they do not reach RxJava's global error handler.
        Disposable disposable = this.noteInteractor.updateTranslatedTexts(this.note)
                .doOnError(new FunctionConsumer((Function1<Throwable, Unit>) error -> {
                    handleError(error);
                    return Unit.INSTANCE;
                }))
                .subscribe(() -> { }, error -> { });
        RxDisposableKt.addToContainer(disposable, getContainerDisposable());
        // The state moves on (DefaultState to RegularState) before the translated text and engine
        // are shown.
        this.state.onFinish();
        ((LanguageStateView) getViewState()).showSearchEngine(translatedText, result.getTranslationEngine());
    }

    /**
     * Copies the text to the clipboard, shows both languages and the text, then switches to
     * DefaultState with view-state code 2.
     */
    private final void showTranslation(String text) {
        new ClipboardHelper().copyText(text);
        ((LanguageStateView) getViewState()).showLanguage(this.note.getLanguagePair().target);
        LanguageStateView.DefaultArgumentsHelper.changeLanguageSource$default((LanguageStateView) getViewState(), this.note.getLanguagePair().source, false, 2, null);
        ((LanguageStateView) getViewState()).showMessage(text);
        this.state = (NoteState) new DefaultState();
        LanguageStateView.DefaultArgumentsHelper.showState$default((LanguageStateView) getViewState(), 2, false, false, 6, null);
    }

    private final void requestTranslatedText() {
        // Loads the stored translations for getNoteId and passes them to
        // handleRequestTranslatedText.
        Disposable disposable = this.noteInteractor.requestTranslations(getNoteId()).subscribe(
                new FunctionConsumer((Function1<Map<LanguageSelection.LanguagePair, TranslationData>, Unit>) texts -> {
                    handleRequestTranslatedText(texts);
                    return Unit.INSTANCE;
                }),
                new FunctionConsumer((Function1<Throwable, Unit>) error -> {
                    handleError(error);
                    return Unit.INSTANCE;
                }));
        RxDisposableKt.addToContainer(disposable, getContainerDisposable());
    }

    /**
     * Merges the loaded translations into the note, then picks the view. A non-empty translation
     * for the current pair leads to RegularState; anything else leads to DefaultState, with the
     * original text copied to the clipboard.
     */
    private final void handleRequestTranslatedText(Map<LanguageSelection.LanguagePair, ? extends TranslationData> texts) {
        this.note.putTranslations((Map) texts);
        LanguageSelection.LanguagePair direction = this.note.getLanguagePair();
        // A missing pair falls back to AUTO_DETECT plus the preferred target language for this
        // lookup only. The note keeps its null pair.
        if (direction == null)
            direction = new LanguageSelection.LanguagePair(TextGrabberLanguage.AUTO_DETECT, Toothpick.openScope("ROOT_SCOPE").getInstance(LanguageOptionsPreferences.class).getTargetLanguage());
        if (this.note.getTranslation(direction) != null) {
            String translation = this.note.getTranslation(direction);
            if (translation.length() != 0) {
                // The switch and engine display happen once. If the state is already RegularState,
                // nothing is redrawn.
                if (!(this.state instanceof RegularState)) {
                    this.state = (NoteState) new RegularState();
                    LanguageStateView.DefaultArgumentsHelper.showState$default((LanguageStateView) getViewState(), 3, false, false, 6, null);
                    TranslationData translationData = this.note.getTranslations().get(direction);
                    // Maps the stored engine to this enum by name, so valueOf throws
                    // IllegalArgumentException when no constant has that name. UNDEFINED falls
                    // back to the injected engine.
                    TranslationEngine engine = TranslationEngine.valueOf(translationData.getEngine().name());
                    if (engine == TranslationEngine.UNDEFINED) {
                        engine = this.engine;
                    }
                    ((LanguageStateView) getViewState()).showSearchEngine(this.note.getTranslation(direction), engine);
                }
                return;
            }
        }
        new ClipboardHelper().copyText(this.note.getText().toString());
        // Repeated calls while already in DefaultState leave the view state alone.
        if (!(this.state instanceof DefaultState)) {
            this.state = (NoteState) new DefaultState();
            LanguageStateView.DefaultArgumentsHelper.showState$default((LanguageStateView) getViewState(), 2, false, false, 6, null);
        }
    }

    /**
     * Events the presenter forwards to the current state. Each implementation decides whether to
     * act, load or switch to another state.
     */
    interface NoteState {
        void onFinish();

        void onCancel();

        void updateNote();

        void requestNote(long noteId);

        void exitFullscreen(boolean flag);

        String getName();

        void onText(String original, String screen);

        /**
         * No-op defaults that the states delegate to. updateNote only logs at debug level.
         */
        final class DefaultImpls {
            public static void updateNote(NoteState state) {
                Logger.debug("NotePresenter", "updateNote empty realize");
            }

            public static void requestNote(NoteState state, long noteId) {}

            public static void onText(NoteState state, String original, String screen) {}

            public static void exitFullscreen(NoteState state, boolean flag) {}

            /**
             * Bit 1 of the mask means the caller left out the flag, which then defaults to false.
             * A non-null handler is refused.
             */
            public static void exitFullscreen$default(NoteState state, boolean flag, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: exitFullscreen");
                }
                state.exitFullscreen((mask & 1) != 0 ? false : flag);
            }

            public static void onFinish(NoteState state) {}

            public static void onCancel(NoteState state) {}
        }
    }

    /**
     * Initial state, and the state openNoteEditor resets to. Its updateNote starts loading.
     */
    final class EmptyState implements NoteState {
        private final String name = "EMPTY";

        public String getName() {
            return this.name;
        }

        public void exitFullscreen(boolean fullscreenFlag) {
            NoteState.DefaultImpls.exitFullscreen(this, fullscreenFlag);
        }

        public void onText(String original, String screen) {
            NoteState.DefaultImpls.onText(this, original, screen);
        }

        public void requestNote(long noteId) {
            NoteState.DefaultImpls.requestNote(this, noteId);
        }

        /**
         * Switches to EmptyProgressState first. The request at the end goes through the field, so
         * it reaches that new state, the only one whose requestNote fetches a note.
         */
        public void updateNote() {
            state = (NoteState) new EmptyProgressState();
            LanguageStateView.DefaultArgumentsHelper.showState$default((LanguageStateView) getViewState(), 1, false, false, 6, null);
            // For a new note with recognition data, the note is built in memory from the
            // recognized text, with the root source and default target language, and pinned
            // according to the unlock flag.
            if (isNewNote() && resources != null) {
                String text = resources.getRecognitionResult().getText();
                state = (NoteState) new DefaultState();
                CharSequence sequence = text;
                note = LanguageSelection.ofText(sequence);
                note.setPinned(resources.isUnlocked());
                LanguageSelection.LanguagePair direction = new LanguageSelection.LanguagePair(getRootDirection(), getDefaultTargetLanguage());
                note.setLanguagePair(direction);
                // Non-empty text is saved first and shown once an id comes back. Empty text is
                // shown at once without saving.
                if (sequence.length() > 0) {
                    saveNote(note);
                    return;
                }
                showTranslation("");
                return;
            }
            long noteId = isSingleNoteMode() ? lastNoteId : getNoteId();
            state.requestNote(noteId);
        }

        public void onFinish() {
            NoteState.DefaultImpls.onFinish(this);
        }

        public void onCancel() {
            NoteState.DefaultImpls.onCancel(this);
        }
    }

    /**
     * Waiting state that fetches the note by id and fills the view.
     */
    final class EmptyProgressState implements NoteState {
        private final String name = "EMPTY_PROGRESS";

        public String getName() {
            return this.name;
        }

        public void exitFullscreen(boolean flag) {
            NoteState.DefaultImpls.exitFullscreen(this, flag);
        }

        public void onText(String original, String screen) {
            NoteState.DefaultImpls.onText(this, original, screen);
        }

        public void requestNote(long noteId) {
            Disposable disposable = noteInteractor.requestNote(noteId).subscribe(
                    new FunctionConsumer((Function1<LanguageSelection, Unit>) requested -> {
                        handleRequestNote(requested);
                        return Unit.INSTANCE;
                    }),
                    new FunctionConsumer((Function1) new HandleErrorReference(NotePresenter.this)));
            RxDisposableKt.addToContainer(disposable, getContainerDisposable());
        }

        /**
         * Assigns the presenter's note before requesting translations, because
         * handleRequestTranslatedText reads it. The date is shown only for existing notes.
         */
        private void handleRequestNote(LanguageSelection note) {
            NotePresenter.this.note = note;
            ((LanguageStateView) getViewState()).showMessage(note.getText().toString());
            requestTranslatedText();
            ((LanguageStateView) getViewState()).showLanguage(note.getLanguagePair().target);
            LanguageStateView.DefaultArgumentsHelper.changeLanguageSource$default((LanguageStateView) getViewState(), note.getLanguagePair().source, false, 2, null);
            if (!isNewNote()) {
                ((LanguageStateView) getViewState()).showDate(note.getTime());
            }
        }

        public void updateNote() {
            NoteState.DefaultImpls.updateNote(this);
        }

        public void onFinish() {
            NoteState.DefaultImpls.onFinish(this);
        }

        public void onCancel() {
            NoteState.DefaultImpls.onCancel(this);
        }
    }

    /**
     * State after a note is shown without a translation. Incoming text sets loading, a finished
     * translation moves to RegularState, and a failure stops loading and shows the translate
     * message.
     */
    final class DefaultState implements NoteState {
        private final String name = "DEFAULT_STATE";

        public String getName() {
            return this.name;
        }

        public void onText(String original, String screen) {
            ((LanguageStateView) getViewState()).setLoading(true);
        }

        public void updateNote() {
            NoteState.DefaultImpls.updateNote(this);
        }

        public void requestNote(long noteId) {
            NoteState.DefaultImpls.requestNote(this, noteId);
        }

        public void exitFullscreen(boolean flag) {
            NoteState.DefaultImpls.exitFullscreen(this, flag);
        }

        public void onFinish() {
            state = (NoteState) new RegularState();
            LanguageStateView.DefaultArgumentsHelper.showState$default((LanguageStateView) getViewState(), 3, false, false, 6, null);
        }

        public void onCancel() {
            ((LanguageStateView) getViewState()).setLoading(false);
            ((LanguageStateView) getViewState()).showTranslateMessage(true);
        }
    }

    /**
     * State with a translation on screen.
     */
    final class RegularState implements NoteState {
        private final String name = "REGULAR_STATE";

        public String getName() {
            return this.name;
        }

        public void requestNote(long noteId) {
            NoteState.DefaultImpls.requestNote(this, noteId);
        }

        public void exitFullscreen(boolean fullscreenFlag) {
            NoteState.DefaultImpls.exitFullscreen(this, fullscreenFlag);
        }

        public void onText(String original, String screen) {
            NoteState.DefaultImpls.onText(this, original, screen);
        }

        public void updateNote() {
            NoteState.DefaultImpls.updateNote(this);
        }

        public void onFinish() {
            NoteState.DefaultImpls.onFinish(this);
        }

        /**
         * If a translation is stored for the current pair, it stays on screen after a failure.
         * Without one, the state falls back to DefaultState, passing true as the second showState
         * argument, unlike the other calls.
         */
        public void onCancel() {
            TranslationData data = note.getTranslations().get(note.getLanguagePair());
            ((LanguageStateView) getViewState()).showTranslateMessage(data == null);
            if (data == null) {
                state = (NoteState) new DefaultState();
                LanguageStateView.DefaultArgumentsHelper.showState$default((LanguageStateView) getViewState(), 2, true, false, 4, null);
            }
        }
    }

    /**
     * State for the original-text editor. Incoming text shows loading, and leaving picks the next
     * state by the flag.
     */
    final class FullscreenOriginalState implements NoteState {
        private final String name = "FULLSCREEN_ORIGINAL";

        public String getName() {
            return this.name;
        }

        public void onText(String original, String screen) {
            NoteState.DefaultImpls.onText(this, original, screen);
            ((LanguageStateView) getViewState()).setLoading(true);
        }

        public void requestNote(long noteId) {
            NoteState.DefaultImpls.requestNote(this, noteId);
        }

        public void updateNote() {
            NoteState.DefaultImpls.updateNote(this);
        }

        /**
         * true leads to DefaultState (code 2) and false to RegularState (code 3). The state is
         * replaced before analytics, so updateAnalyticsScreen tracks the non-fullscreen screen.
         */
        public void exitFullscreen(boolean fullscreenFlag) {
            if (fullscreenFlag) {
                state = (NoteState) new DefaultState();
                LanguageStateView.DefaultArgumentsHelper.showState$default((LanguageStateView) getViewState(), 2, false, false, 6, null);
            } else {
                state = (NoteState) new RegularState();
                LanguageStateView.DefaultArgumentsHelper.showState$default((LanguageStateView) getViewState(), 3, false, false, 6, null);
            }
            if (DeviceHelper.isTablet() || isNewNote()) {
                updateAnalyticsScreen();
            } else {
                analyticsInteractor.trackNotesScreen();
            }
        }

        public void onFinish() {
            NoteState.DefaultImpls.onFinish(this);
        }

        /**
         * Same fallback as RegularState.onCancel.
         */
        public void onCancel() {
            TranslationData data = note.getTranslations().get(note.getLanguagePair());
            ((LanguageStateView) getViewState()).showTranslateMessage(data == null);
            if (data == null) {
                state = (NoteState) new DefaultState();
                LanguageStateView.DefaultArgumentsHelper.showState$default((LanguageStateView) getViewState(), 2, true, false, 4, null);
            }
        }
    }

    /**
     * State for the translated-text editor. Incoming text triggers nothing extra.
     */
    final class FullscreenTranslateState implements NoteState {
        private final String name = "FULLSCREEN_TRANSLATE";

        public String getName() {
            return this.name;
        }

        public void onText(String original, String screen) {
            NoteState.DefaultImpls.onText(this, original, screen);
        }

        public void requestNote(long noteId) {
            NoteState.DefaultImpls.requestNote(this, noteId);
        }

        public void updateNote() {
            NoteState.DefaultImpls.updateNote(this);
        }

        /**
         * Always returns to RegularState and ignores the flag. The state changes before analytics,
         * so the non-fullscreen screen is tracked.
         */
        public void exitFullscreen(boolean fullscreenFlag) {
            state = (NoteState) new RegularState();
            if (DeviceHelper.isTablet() || isNewNote()) {
                updateAnalyticsScreen();
            } else {
                analyticsInteractor.trackNotesScreen();
            }
            LanguageStateView.DefaultArgumentsHelper.showState$default((LanguageStateView) getViewState(), 3, false, false, 6, null);
        }

        public void onFinish() {
            NoteState.DefaultImpls.onFinish(this);
        }

        public void onCancel() {
            NoteState.DefaultImpls.onCancel(this);
        }
    }

    /**
     * Has no members beyond its private constructor.
     */
    public static final class Companion {
        private Companion() {}
    }
}
