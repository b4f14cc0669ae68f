/*
 * Drives the screen shown after text recognition. The recognized image and text go into a
 * PreviewModel, a note is built with a source/target language pair, and view events (language
 * choice, translate, save, close) are handled. Translation calls the online service on the io
 * scheduler, and onTransitionResult then updates and persists the note and pushes overlay lines to
 * the view on the main thread. The premium flag, read by subscribePremium, and the trial state
 * decide whether a translation is accepted. Every Rx subscription joins one lazily created list,
 * which release disposes on back press or destroy. The note and original data are first set in
 * onImageReceived, and most handlers read them.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import io.reactivex.Completable;

import io.reactivex.Single;

import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.OcrRecognitionResult;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationData;
import com.mitavik.mobile.textgrabber.app.util.StringUtils;

import android.net.Uri;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty;

public final class PreviewOcrPresenter extends MvpPresenter<PreviewOcrView> {
	static final KProperty[] properties;
	public static final PreviewOcrPresenter.Companion Companion;
	/**
	 * Created on first access through getContainerDisposable, starting from the empty list that
	 * EmptyDisposableListProvider returns.
	 */
	private final Lazy containerDisposable$delegate = LazyKt.lazy((Function0) EmptyDisposableListProvider.INSTANCE);
	private final TrialInteractor trialInteractor;
	private final SchedulerProvider schedulerProvider;
	private final NoteInteractor noteInteractor;
	private final LanguageListStore recognizePreferences;
	private final LanguageOptionsPreferences onlineLanguageDialogPreferences;
	private final AppRouter router;
	private final PremiumStatusProvider premiumInteractor;
	private final TranslationService onlineTranslateInteractor;
	private final SaveHintPreferences previewPreferences;
	private final AnalyticsInteractor analyticsInteractor;
	/**
	 * Holds all per-screen state: the image uri, the original and translated overlay data, the
	 * note, the view size, a loaded flag that carries premium status, and the engine ordinal.
	 */
	private final PreviewModel previewOcrModel;

	/**
	 * Does nothing until original data is present. Otherwise it replaces the note with one built
	 * from the formatted text and pairs the first recognition language with the default target. It
	 * then copies the text to the clipboard and shows the pair.
	 */
	public final void createNoteIfNeeded() {
		if(!previewOcrModel.hasOriginalData()) {
			return;
		}
		String text = previewOcrModel.getOriginalData().toFormattedText();
		previewOcrModel.setNote(LanguageSelection.ofText(text));
		TextGrabberLanguage sourceLanguage = getRecognitionLanguage();
		TextGrabberLanguage targetLanguage = getDefaultTargetLanguage();
		LanguageSelection.LanguagePair direction = new LanguageSelection.LanguagePair(sourceLanguage, targetLanguage);
		previewOcrModel.getNote().setLanguagePair(direction);
		boolean textNotEmpty = !text.isEmpty();
		if(!textNotEmpty) {
			text = "";
		}
		this.saveInitialText(text);
	}

	/**
	 * The name is turned into a language enum before setLanguage applies it at this index. If the
	 * note already holds translations, a new translation starts at once so the shown result
	 * follows the new pair.
	 */
	public final void onLanguageSelected(int index, String name) {
		Intrinsics.checkParameterIsNotNull(name, "name");
		TextGrabberLanguage language = TextGrabberLanguage.toEnum(name);
		Intrinsics.checkExpressionValueIsNotNull(language, "language");
		setLanguage(index, language);
		boolean hasTranslations = !previewOcrModel.getNote().getTranslations().isEmpty();
		PreviewOcrView view = this.getViewState();
		LanguageSelection.LanguagePair direction = previewOcrModel.getNote().getLanguagePair();
		Intrinsics.checkExpressionValueIsNotNull(direction, "previewOcrModel.note.lastDirection");
		view.showDirection(direction);
		if(hasTranslations) {
			this.onTranslateClick();
		}
	}

	/**
	 * Index 0 sets the source and 1 sets the target; any other index leaves the pair as it was but
	 * still stores and persists it. The pair is changed in place, then a copy is stored on the
	 * note. The direction update runs asynchronously, and its errors are only logged.
	 */
	private final void setLanguage(int index, TextGrabberLanguage language) {
		LanguageSelection.LanguagePair direction = previewOcrModel.getNote().getLanguagePair();
		switch(index) {
			case 0:
				direction.source = language;
				break;
			case 1:
				direction.target = language;
				break;
		}
		previewOcrModel.getNote().setLanguagePair(new LanguageSelection.LanguagePair(direction.source, direction.target));
		// The subscription joins the shared container, so release also cancels an update that is
		// still pending.
		Disposable disposable = noteInteractor.updateDirection(previewOcrModel.getNote()).subscribe(id -> { }, error -> handleError(error));
		Intrinsics.checkExpressionValueIsNotNull(disposable, "noteInteractor.updateDir\u2026             .subscribe()");
		RxDisposableKt.addToContainer(disposable, getContainerDisposable());
	}

	private final TextGrabberLanguage getDefaultTargetLanguage() {
		return onlineLanguageDialogPreferences.getDefaultTargetLanguage();
	}

	/**
	 * Falls back to AUTO_DETECT when no source languages are stored. Otherwise the first stored
	 * one is used, e.g. [German, French] gives German.
	 */
	private final TextGrabberLanguage getRecognitionLanguage() {
		List sourceLanguages = recognizePreferences.getSourceLanguages();
		if(sourceLanguages.size() == 0) {
			return TextGrabberLanguage.AUTO_DETECT;
		} else {
			TextGrabberLanguage sourceLanguage = (TextGrabberLanguage)CollectionsKt.first(sourceLanguages);
			return sourceLanguage;
		}
	}

	/**
	 * Copies the text to the clipboard and shows the note's current pair on the view; nothing is
	 * persisted here.
	 */
	private final void saveInitialText(String text) {
		new ClipboardHelper().copyText(text);
		PreviewOcrView view = getViewState();
		LanguageSelection.LanguagePair direction = previewOcrModel.getNote().getLanguagePair();
		Intrinsics.checkExpressionValueIsNotNull(direction, "previewOcrModel.note.lastDirection");
		view.showDirection(direction);
	}

	/**
	 * Index 0 here matches the source case in setLanguage.
	 */
	public final void openSourceLanguageDialog() {
		LanguageDialogArgs args = new LanguageDialogArgs(0, previewOcrModel.getNote().getLanguagePair().source, "SCREEN_PREVIEW_OCR");
		router.replaceWithData("online_language_options_dialog_screen", args);
	}

	/**
	 * Index 1 here matches the target case in setLanguage.
	 */
	public final void openTargetLanguageDialog() {
		LanguageDialogArgs args = new LanguageDialogArgs(1, previewOcrModel.getNote().getLanguagePair().target, "SCREEN_PREVIEW_OCR");
		router.replaceWithData("online_language_options_dialog_screen", args);
	}

	/**
	 * Reads the premium flag once and stores it through handlePremiumState; an error is only
	 * logged by handlePremiumStateError. Each local class is a function reference to one of those
	 * handlers, wrapped in RxConsumer so RxJava can call it.
	 */
	public final void subscribePremium() {
		Single<Boolean> observable = premiumInteractor.observePremium();
		final class _SubscribePremium extends FunctionReference implements Function1 {
			_SubscribePremium(PreviewOcrPresenter presenter) {
				super(1, presenter);
			}

			@Override
			public Object invoke(Object value) {
				this.invoke(((Boolean)value).booleanValue());
				return Unit.INSTANCE;
			}

			public final void invoke(boolean p1) {
				PreviewOcrPresenter.this.handlePremiumState(p1);
			}

			@Override
			public final String getName() {
				return "handlePremiumState";
			}

			@Override
			public final KDeclarationContainer getOwner() {
				return Reflection.getOrCreateKotlinClass(PreviewOcrPresenter.class);
			}

			@Override
			public final String getSignature() {
				return "handlePremiumState(Z)V";
			}
		}

		Function1 premiumHandler = (Function1)(new _SubscribePremium(this));
		Consumer premiumConsumer = (Consumer)(new RxConsumer(premiumHandler));
		final class _SubscribePremium1 extends FunctionReference implements Function1 {
			_SubscribePremium1(PreviewOcrPresenter presenter) {
				super(1, presenter);
			}

			@Override
			public Object invoke(Object value) {
				this.invoke((Throwable)value);
				return Unit.INSTANCE;
			}

			public final void invoke(Throwable p1) {
				Intrinsics.checkParameterIsNotNull(p1, "p1");
				PreviewOcrPresenter.this.handlePremiumStateError(p1);
			}

			@Override
			public final String getName() {
				return "handlePremiumStateError";
			}

			@Override
			public final KDeclarationContainer getOwner() {
				return Reflection.getOrCreateKotlinClass(PreviewOcrPresenter.class);
			}

			@Override
			public final String getSignature() {
				return "handlePremiumStateError(Ljava/lang/Throwable;)V";
			}
		}

		Function1 errorHandler = (Function1)(new _SubscribePremium1(this));
		Disposable disposable = observable.subscribe(premiumConsumer, (Consumer)(new RxConsumer(errorHandler)));
		Intrinsics.checkExpressionValueIsNotNull(disposable, "premiumInteractor\n      \u2026teError\n                )");
		RxDisposableKt.addToContainer(disposable, getContainerDisposable());
	}

	/**
	 * The model's loaded flag carries premium status, and both checkTranslationAccess and
	 * isTranslationUnlocked read it.
	 */
	private final void handlePremiumState(boolean isPremium) {
		previewOcrModel.setLoaded(isPremium);
	}

	/**
	 * The flag is marked before the onboarding is shown, so it appears at most once and later
	 * calls skip it.
	 */
	public final void showOnboardingIfNeeded() {
		if(!previewPreferences.isSaveHintShown()) {
			previewPreferences.markSaveHintShown();
			getViewState().showOnboarding();
		}
	}

	/**
	 * An empty note text routes to a confirm dialog instead of saving. Otherwise a duplicate of
	 * the note is saved, and on the main thread the single note screen opens with the engine
	 * ordinal. The save is tracked right after subscribing, before the save completes.
	 */
	public final void onSaveNote() {
		CharSequence noteText = previewOcrModel.getNote().getText();
		Intrinsics.checkExpressionValueIsNotNull(noteText, "previewOcrModel.note.text");
		if(noteText.length() == 0) {
			ConfirmDialogData dialogData = new ConfirmDialogData(1, true);
			router.replaceWithData("confirm_dialog_screen", dialogData);
		} else {
			// Any edited text is overwritten with the formatted original before the duplicate is
			// made.
			previewOcrModel.getNote().setText((CharSequence) previewOcrModel.getOriginalData().toFormattedText());
			Disposable disposable = noteInteractor.duplicateNote(previewOcrModel.getNote()).observeOn(schedulerProvider.mainThread()).subscribe(new Consumer() {
				@Override
				public void accept(Object value) {
					this.onDuplicated((Long)value);
				}

				public final void onDuplicated(Long it) {
					router.showWithData("single_note_screen", new PreviewOcrSaveData(previewOcrModel.getEngine(), true));
				}
			}, error -> handleError(error));
			Intrinsics.checkExpressionValueIsNotNull(disposable, "noteInteractor\n         \u2026      )\n                }");
			RxDisposableKt.addToContainer(disposable, getContainerDisposable());
			analyticsInteractor.trackSave();
		}
	}

	/**
	 * Tracks the cancel and navigates back without calling release; the subscriptions stay until
	 * onDestroy disposes them.
	 */
	public final void onCloseClicked() {
		analyticsInteractor.trackCancel();
		router.goBack();
	}

	/**
	 * Every dependency is checked for null, and each presenter gets its own fresh model.
	 */
	public PreviewOcrPresenter(TrialInteractor trialInteractor, SchedulerProvider schedulerProvider, NoteInteractor noteInteractor, LanguageListStore recognizePreferences, LanguageOptionsPreferences onlineLanguageDialogPreferences, AppRouter router, PremiumStatusProvider premiumInteractor, TranslationService onlineTranslateInteractor, SaveHintPreferences previewPreferences, AnalyticsInteractor analyticsInteractor) {
		Intrinsics.checkParameterIsNotNull(trialInteractor, "trialInteractor");
		Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
		Intrinsics.checkParameterIsNotNull(noteInteractor, "noteInteractor");
		Intrinsics.checkParameterIsNotNull(recognizePreferences, "recognizePreferences");
		Intrinsics.checkParameterIsNotNull(onlineLanguageDialogPreferences, "onlineLanguageDialogPreferences");
		Intrinsics.checkParameterIsNotNull(router, "router");
		Intrinsics.checkParameterIsNotNull(premiumInteractor, "premiumInteractor");
		Intrinsics.checkParameterIsNotNull(onlineTranslateInteractor, "onlineTranslateInteractor");
		Intrinsics.checkParameterIsNotNull(previewPreferences, "previewPreferences");
		Intrinsics.checkParameterIsNotNull(analyticsInteractor, "analyticsInteractor");
		this.trialInteractor = trialInteractor;
		this.schedulerProvider = schedulerProvider;
		this.noteInteractor = noteInteractor;
		this.recognizePreferences = recognizePreferences;
		this.onlineLanguageDialogPreferences = onlineLanguageDialogPreferences;
		this.router = router;
		this.premiumInteractor = premiumInteractor;
		this.onlineTranslateInteractor = onlineTranslateInteractor;
		this.previewPreferences = previewPreferences;
		this.analyticsInteractor = analyticsInteractor;
		this.previewOcrModel = new PreviewModel();
	}

	/**
	 * Returns true at once for a pinned note. When an unlock is available, it spends it, archives
	 * the note by id, pins the note, possibly shows the trial dialog and returns true. Otherwise
	 * it possibly shows the dialog and returns false.
	 */
	private final boolean tryUnlockTrial() {
		if(previewOcrModel.getNote().isPinned()) {
			return true;
		} else if(trialInteractor.isUnlockAvailable()) {
			trialInteractor.unlock();
			noteInteractor.archiveNote(previewOcrModel.getNote().getId()).subscribe();
			previewOcrModel.getNote().setPinned(true);
			this.showTrialDialog();
			return true;
		} else {
			this.showTrialDialog();
			return false;
		}
	}

	/**
	 * Routes to the trial dialog, passing its dialog type, only when the trial interactor asks for
	 * it.
	 */
	private final void showTrialDialog() {
		if(trialInteractor.shouldShowTrialDialog()) {
			router.replaceWithData("trial_dialog_screen", trialInteractor.getTrialDialogType());
		}

	}

	/**
	 * Any note id other than this fixed value, including 0 or other negatives, shows the hint.
	 */
	public final void showSaveHintIfSaved() {
		if(previewOcrModel.getNote().getId() != -2147483648L) {
			getViewState().showSaveHint();
		}
	}

	/**
	 * The check here spends nothing. A trial unlock is spent only later, when onTransitionResult
	 * calls tryUnlockTrial. The button is disabled before the request starts.
	 */
	public final void onTranslateClick() {
		if(!this.isTranslationUnlocked()) {
			this.showTrialDialog();
		} else {
			getViewState().setTranslateButtonEnabled(false);
			this.translatePreviewText();
		}
	}

	/**
	 * Tracks the panel toggle with true here and false in onPreviewHidden.
	 */
	public final void onPreviewShown() {
		analyticsInteractor.trackPreviewTranslate(true);
		getViewState().showTranslationPanel();
	}

	public final void onPreviewHidden() {
		analyticsInteractor.trackPreviewTranslate(false);
		getViewState().hideTranslationPanel();
	}

	/**
	 * Discards edits by resetting the note text to the formatted original.
	 */
	public final void onRestoreOriginal() {
		analyticsInteractor.trackPreviewEditText();
		previewOcrModel.getNote().setText((CharSequence) previewOcrModel.getOriginalData().toFormattedText());
	}

	public final void onAnalyticsEvent(FirebaseScreenParameter data) {
		Intrinsics.checkParameterIsNotNull(data, "data");
		analyticsInteractor.sendFirebaseData(data);
	}

	public final void openNotesScreen() {
		router.showWithData("notes_screen", (Object)null);
	}

	/**
	 * Disposes all subscriptions before leaving, unlike onCloseClicked, which only tracks and
	 * navigates.
	 */
	public final void onBackPressed() {
		analyticsInteractor.trackCancel();
		release();
		router.goBack();
	}

	/**
	 * Spending check: when not premium, tryUnlockTrial may use up a trial unlock and pin the note.
	 */
	private final boolean checkTranslationAccess() {
		return previewOcrModel.isLoaded() || tryUnlockTrial();
	}

	/**
	 * Non-spending check: true when premium, when the note is pinned, or when an unlock remains.
	 */
	private final boolean isTranslationUnlocked() {
		return previewOcrModel.isLoaded() || previewOcrModel.getNote().isPinned() || trialInteractor.isUnlockAvailable();
	}

	/**
	 * Clears translations on the view; onFirstViewAttach calls this once.
	 */
	private final void dismissProgress() {
		getViewState().clearTranslations();
	}

	/**
	 * Runs on the main thread for each translation result and first makes the view editable and
	 * not loading. It stops there when source equals target or access is refused. Otherwise it
	 * stores the translation under the result's pair and writes the HTML-entity-decoded text into
	 * the translated overlay. It then persists the translations, records the engine and shows the
	 * overlay lines.
	 */
	private final void onTransitionResult(TranslateResult result) {
		LanguageSelection.LanguagePair direction = previewOcrModel.getNote().getLanguagePair();
		Intrinsics.checkExpressionValueIsNotNull(direction, "previewOcrModel.note.lastDirection");
		// Built from the raw translated text; its text is replaced below with the formatted
		// overlay text.
		TranslationData translatedText = new TranslationData(result.getTranslatedText());
		getViewState().setEditable(true);
		getViewState().setLoading(false);
		// With equal source and target there is nothing to store, so the result is dropped once
		// the view is unlocked.
		if(direction.source == direction.target) {
			return;
		} else if(!checkTranslationAccess()) {
			return;
		}
		previewOcrModel.getNote().putTranslations(MapsKt.mapOf(TuplesKt.to(result.getLanguagePair(), translatedText)));
		String removeUnsupportedCharacters = StringUtils.replaceHTMLEntitiesWithCharacters(result.getTranslatedText());
		Intrinsics.checkExpressionValueIsNotNull(removeUnsupportedCharacters, "StringUtils\n            \u2026haracters(translatedText)");
		previewOcrModel.getTranslatedData().setText(removeUnsupportedCharacters);
		translatedText.setText(previewOcrModel.getTranslatedData().toFormattedText());
		// With auto-detection, a reported source replaces AUTO_DETECT in the note's pair object,
		// setLanguage persists it, and the translation is also keyed under the updated pair. E.g.
		// AUTO_DETECT→English with French detected becomes French→English.
		if(direction.source == TextGrabberLanguage.AUTO_DETECT) {
			if(result.getLanguagePair().source != null) {
				direction.source = result.getLanguagePair().source;
				TextGrabberLanguage sourceLanguage = direction.source;
				Intrinsics.checkExpressionValueIsNotNull(sourceLanguage, "direction.source");
				this.setLanguage(0, sourceLanguage);
				HashMap<LanguageSelection.LanguagePair, TranslationData> translatedTexts = previewOcrModel.getNote().getTranslations();
				Intrinsics.checkExpressionValueIsNotNull(translatedTexts, "previewOcrModel.note.translatedTexts");
				translatedTexts.put(direction, new TranslationData(result.getTranslatedText()));
				getViewState().showDirection(direction);
			}
		}

		// Stores the possibly updated pair back on the note before the translations are persisted.
		previewOcrModel.getNote().setLanguagePair(direction);
		Completable wrappedSingle = noteInteractor.updateTranslatedTexts(previewOcrModel.getNote());

		final class _ApplyTranslation extends FunctionReference implements Function1 {
			_ApplyTranslation(PreviewOcrPresenter presenter) {
				super(1, presenter);
			}

			@Override
			public Object invoke(Object value) {
				this.invoke((Throwable)value);
				return Unit.INSTANCE;
			}

			public final void invoke(Throwable p1) {
				Intrinsics.checkParameterIsNotNull(p1, "p1");
				PreviewOcrPresenter.this.handleError(p1);
			}

			@Override
			public final String getName() {
				return "handleError";
			}

			@Override
			public final KDeclarationContainer getOwner() {
				return Reflection.getOrCreateKotlinClass(PreviewOcrPresenter.class);
			}

			@Override
			public final String getSignature() {
				return "handleError(Ljava/lang/Throwable;)V";
			}
		}

		Function1 errorHandler = (Function1)(new _ApplyTranslation(this));
		// doOnError logs the failure through handleError; the empty error handler in subscribe
		// keeps it from reaching RxJava's global handler.
		Disposable disposable = wrappedSingle.doOnError((Consumer)(new RxConsumer(errorHandler))).subscribe(() -> { }, error -> { });
		Intrinsics.checkExpressionValueIsNotNull(disposable, "noteInteractor.updateTra\u2026             .subscribe()");
		RxDisposableKt.addToContainer(disposable, getContainerDisposable());
		// The engine is kept as an ordinal, which onSaveNote later passes on in
		// PreviewOcrSaveData.
		previewOcrModel.setEngine(result.getTranslationEngine().ordinal());
		Logger.debug("PreviewOcrPresenter", "Engine: " + result.getTranslationEngine());
		getViewState().showPreviewText(previewOcrModel.getTranslatedData().getLines(), result.getTranslationEngine(), previewOcrModel.getWidth(), previewOcrModel.getHeight());
		getViewState().showTranslationPanel();
	}

	private final void handlePremiumStateError(Throwable throwable) {
		Logger.error("PreviewOcrPresenter", String.valueOf(throwable.getMessage()));
	}

	/**
	 * Undoes the loading and read-only state set by translatePreviewText, then shows an error.
	 */
	private final void onExceptionTranslation(Throwable throwable) {
		Logger.error("PreviewOcrPresenter", throwable.toString());
		getViewState().setEditable(true);
		getViewState().setLoading(false);
		getViewState().showError();
	}

	private final void handleError(Throwable throwable) {
		Logger.error("PreviewOcrPresenter", "rx: ", throwable);
	}

	/**
	 * Stores the size, which showPreviewText reuses later, and lays out the original lines again
	 * at that size.
	 */
	public final void onSizeChanged(int width, int height) {
		previewOcrModel.setWidth(width);
		previewOcrModel.setHeight(height);
		getViewState().updateTextLayout(previewOcrModel.getOriginalData().getLines(), previewOcrModel.getWidth(), previewOcrModel.getHeight());
	}

	/**
	 * The original and translated overlays both start from the same recognition result;
	 * createNoteIfNeeded then builds the note from the original.
	 */
	public final void onImageReceived(String uri, OcrRecognitionResult data) {
		Intrinsics.checkParameterIsNotNull(uri, "uri");
		Intrinsics.checkParameterIsNotNull(data, "data");
		Uri parsedImageUri = Uri.parse(uri);
		Intrinsics.checkExpressionValueIsNotNull(parsedImageUri, "Uri.parse(uri)");
		previewOcrModel.setImageUri(parsedImageUri);
		previewOcrModel.setOriginalData(new OverlayData(data));
		previewOcrModel.setTranslatedData(new OverlayData(data));
		this.createNoteIfNeeded();
	}

	/**
	 * On the first view attach, shows the stored image and clears any translations.
	 */
	@Override
	protected void onFirstViewAttach() {
		super.onFirstViewAttach();
		getViewState().showImage(previewOcrModel.getImageUri());
		dismissProgress();
	}

	@Override
	public void onDestroy() {
		release();
		super.onDestroy();
	}

	/**
	 * Disposes every subscription tracked in the shared list.
	 */
	private final void release() {
		RxDisposableKt.disposeAll(getContainerDisposable());
	}

	/**
	 * Returns the list the lazy delegate creates on first access, and the same list on every later
	 * call.
	 */
	private final List<Disposable> getContainerDisposable() {
		Lazy lazy = containerDisposable$delegate;
		KProperty property = properties[0];
		return (List)lazy.getValue();
	}

	/**
	 * Returns without any change for empty text. Otherwise it sets the view loading and read-only
	 * and calls the online service on the io scheduler. Results come back on the main thread to
	 * onTransitionResult, and failures to onExceptionTranslation. Tracking happens right after
	 * subscribing, not after the result arrives.
	 */
	private final void translatePreviewText() {
		boolean textNotEmpty = !previewOcrModel.getOriginalData().toFormattedText().isEmpty();
		if(!textNotEmpty) {
			return;
		}
		getViewState().setLoading(true);
		getViewState().setEditable(false);
		// A copy, because setLanguage changes the note's pair in place while this request is still
		// running.
		final LanguageSelection.LanguagePair direction = new LanguageSelection.LanguagePair(previewOcrModel.getNote().getLanguagePair().source, previewOcrModel.getNote().getLanguagePair().target);
		// The raw text is what gets translated, not the formatted text checked above.
		final String sourceText = previewOcrModel.getOriginalData().getText();
		Observable wrappedObservable = Observable.fromCallable((Callable)(new Callable() {
			@Override
			public Object call() throws IOException, ProcessingException {
				return this.translate();
			}

			public final TranslateResult translate() throws IOException, ProcessingException {
				return onlineTranslateInteractor.translate(sourceText, direction);
			}
		})).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.mainThread());
		final class _TranslatePreviewText extends FunctionReference implements Function1 {
			_TranslatePreviewText(PreviewOcrPresenter presenter) {
				super(1, presenter);
			}

			@Override
			public Object invoke(Object value) {
				this.invoke((TranslateResult)value);
				return Unit.INSTANCE;
			}

			public final void invoke(TranslateResult p1) {
				Intrinsics.checkParameterIsNotNull(p1, "p1");
				PreviewOcrPresenter.this.onTransitionResult(p1);
			}

			@Override
			public final String getName() {
				return "onTransitionResult";
			}

			@Override
			public final KDeclarationContainer getOwner() {
				return Reflection.getOrCreateKotlinClass(PreviewOcrPresenter.class);
			}

			@Override
			public final String getSignature() {
				return "onTransitionResult(Lcom/mitavik/mobile/textgrabber/app/interactor/translate/TranslateResult;)V";
			}
		}

		Function1 resultHandler = (Function1)(new _TranslatePreviewText(this));
		Consumer resultConsumer = (Consumer)(new RxConsumer(resultHandler));
		final class _TranslatePreviewText1 extends FunctionReference implements Function1 {
			_TranslatePreviewText1(PreviewOcrPresenter presenter) {
				super(1, presenter);
			}

			@Override
			public Object invoke(Object value) {
				this.invoke((Throwable)value);
				return Unit.INSTANCE;
			}

			public final void invoke(Throwable p1) {
				Intrinsics.checkParameterIsNotNull(p1, "p1");
				PreviewOcrPresenter.this.onExceptionTranslation(p1);
			}

			@Override
			public final String getName() {
				return "onExceptionTranslation";
			}

			@Override
			public final KDeclarationContainer getOwner() {
				return Reflection.getOrCreateKotlinClass(PreviewOcrPresenter.class);
			}

			@Override
			public final String getSignature() {
				return "onExceptionTranslation(Ljava/lang/Throwable;)V";
			}
		}

		Function1 errorHandler = (Function1)(new _TranslatePreviewText1(this));
		Consumer errorConsumer = (Consumer)(new RxConsumer(errorHandler));
		Disposable disposable = wrappedObservable.subscribe(resultConsumer, errorConsumer);
		Intrinsics.checkExpressionValueIsNotNull(disposable, "Observable.fromCallable \u2026slation\n                )");
		RxDisposableKt.addToContainer(disposable, getContainerDisposable());
		analyticsInteractor.trackTranslate(previewOcrModel.getNote().getLanguagePair().source, previewOcrModel.getNote().getLanguagePair().target);
	}

	static {
		// Backs properties[0], the reflective handle for the lazy containerDisposable property
		// that getContainerDisposable reads.
		PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PreviewOcrPresenter.class), "containerDisposable", "getContainerDisposable()Ljava/util/List;");
		properties = new KProperty[]{(KProperty)Reflection.property1(reference)};
		Companion = new PreviewOcrPresenter.Companion((DefaultConstructorMarker)null);
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker $constructor_marker) {
			this();
		}
	}
}
