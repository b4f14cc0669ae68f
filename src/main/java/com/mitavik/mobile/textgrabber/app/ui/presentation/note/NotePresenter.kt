/*
 * Drives one note screen in Moxy MVP: it loads or creates a note, shows its original text and
 * stored translations, runs new translations, and gates translating and sharing behind premium or
 * a trial unlock. Screen behaviour hangs off currentState, a small state machine of inner State
 * classes; each transition swaps the object and tells the view which STATE_ constant to render.
 * Loading starts in onFragmentViewCreated, which resolves the note id and calls updateNote on the
 * EMPTY state. It continues through interactor subscriptions whose handlers write the shared note
 * field that most later handlers read. Subscriptions are collected in containerDisposable and
 * disposed in onDestroy.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.note

import android.os.Handler

import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.data.database.DataAction
import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_recognize.RecognizePreferences
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.dialog_prefs.BaseOnlineLanguageDialogPreferences
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.dialog_prefs.OnlineLanguageDialogPreferencesImpl
import com.mitavik.mobile.textgrabber.app.interactor.note.NoteInteractor
import com.mitavik.mobile.textgrabber.app.interactor.note.NoteTextInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.PremiumInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.trial.TrialInteractor
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationData
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationEngine
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationUtils
import com.mitavik.mobile.textgrabber.app.provider.ReminderProvider
import com.mitavik.mobile.textgrabber.app.router.Router
import com.mitavik.mobile.textgrabber.app.rx.addToContainer
import com.mitavik.mobile.textgrabber.app.rx.dispose
import com.mitavik.mobile.textgrabber.app.ui.adapter.language_options.online.LanguageDialogArgs
import com.mitavik.mobile.textgrabber.app.ui.manager.ClipBoardProvider
import com.mitavik.mobile.textgrabber.app.ui.presentation.ConfirmDialogData
import com.mitavik.mobile.textgrabber.app.ui.presentation.FragmentPresenter
import com.mitavik.mobile.textgrabber.app.ui.view.activity.new_note.NewNoteData
import com.mitavik.mobile.textgrabber.app.util.isHandset
import com.mitavik.mobile.textgrabber.app.util.postDelayedAsync
import com.mitavik.mobile.textgrabber.app.util.LanguageUtils
import com.mitavik.mobile.textgrabber.app.util.Logger
import com.mitavik.mobile.textgrabber.app.util.StringUtils
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter

import io.reactivex.disposables.Disposable

import toothpick.Toothpick

/**
 * id is either a concrete note id or one of the sentinels SINGLE_NOTE (-4) or IS_NEW_NOTE (-7);
 * newNoteData is read only when id is IS_NEW_NOTE.
 */
@InjectViewState
class NotePresenter(
    private val id: Long,
    private val newNoteData: NewNoteData?,
    private val router: Router,
    private val noteInteractor: NoteInteractor,
    private val trialInteractor: TrialInteractor,
    private val premiumInteractor: PremiumInteractor
) : MvpPresenter<NoteView>(), FragmentPresenter {
    /**
     * Assigned either by EMPTY.updateNote for a new note or by EMPTY_PROGRESS.handleRequestNote,
     * so handlers that read it need a note to have been loaded first.
     */
    lateinit private var note: Note
    /**
     * Stays SINGLE_NOTE until getLastNoteIdSingle delivers the real id, and getNoteId returns it
     * only in single-note mode.
     */
    private var singleNoteId = SINGLE_NOTE
    /**
     * Stays false until the subscription started in onStart delivers, so premium checks made
     * before that treat the user as non-premium.
     */
    private var isPremium = false

    /**
     * Rebuilt by setupTranslation on every translate click, and beginTranslation reads it, so the
     * two must run in that order.
     */
    private lateinit var translationUtils: TranslationUtils
    /**
     * Set true in onFragmentViewCreated and reset in destroyView.
     */
    var isCreatedFragments = false
    val restoreInteractor: NoteTextInteractor by lazy {
        NoteTextInteractor()
    }
    private val containerDisposable: MutableList<Disposable> by lazy {
        mutableListOf<Disposable>()
    }

    //region STATES
    private interface State {
        /**
         * The default only logs, so a change notification reloads the note only while the state is
         * EMPTY.
         */
        fun updateNote() = Logger.d(Logger.CHECK_TAG, "updateNote empty realize")
        fun requestNote(noteId: Long) {}
        fun translate(original: String, screen: String) {}
        fun transitionResult() {}
        fun exitFullscreen(hasTranslatedText: Boolean = false) {}
        fun exceptionTranslation() {}
        val name: String
    }

    /**
     * Initial and reset state; its only real action is starting a load.
     */
    private inner class EMPTY : State {
        override fun updateNote() {
            currentState = EMPTY_PROGRESS()
            viewState.showState(STATE_EMPTY_PROGRESS)

            // A new note is built from the recognised text and tagged with the current recognition
            // and translation languages instead of being read from storage.
            if (isNewNote() && newNoteData != null) {
                val text = newNoteData.recognitionResult.text
                currentState = DEFAULT_STATE()
                note = Note.createNoteForFirstSave(text)
                note.isUnlocked = newNoteData.isUnlocked
                note.lastDirection = Note.LanguagePair(getSourceLanguage(), getTargetLanguage())
                // Only non-empty text is persisted; empty text goes straight to the view without a
                // database id being assigned.
                if (text.isNotEmpty()) {
                    saveNewNote(note)
                } else {
                    showNewNote("")
                }
                return
            }

            currentState.requestNote(getNoteId())
        }

        override val name = "EMPTY"
    }

    private inner class EMPTY_PROGRESS : State {
        override val name = "EMPTY_PROGRESS"
        /**
         * Loads the note asynchronously; the state stays EMPTY_PROGRESS until
         * handleRequestTranslatedText picks DEFAULT or REGULAR.
         */
        override fun requestNote(noteId: Long) {
            noteInteractor.requestNote(noteId)
                .subscribe(::handleRequestNote, ::handleError)
                .addToContainer(containerDisposable)
        }

        private fun handleRequestNote(note: Note) {
            this@NotePresenter.note = note
            viewState.updateOriginalText(note.text.toString())
            requestTranslatedText()
            viewState.changeLanguageTarget(note.lastDirection.targetLanguage)
            viewState.changeLanguageSource(note.lastDirection.sourceLanguage)

            // Fill out of toolbar
            if (!isNewNote()) viewState.fillToolbar(note.time)
        }
    }

    /**
     * Note shown without a translation for its current language pair.
     */
    private inner class DEFAULT_STATE : State {
        override val name = "DEFAULT_STATE"
        override fun translate(original: String, screen: String) {
            viewState.showButtonInProgress(true)
        }

        /**
         * DEFAULT is the only state that moves on a translation result; the other states keep
         * their layout and just receive the new text.
         */
        override fun transitionResult() {
            currentState = REGULAR_STATE()
            viewState.showState(STATE_REGULAR)
        }

        /**
         * With no prior translation there is nothing to fall back to, so the error is always
         * shown.
         */
        override fun exceptionTranslation() {
            viewState.showButtonInProgress(false)
            viewState.showTranslateException(true)
        }
    }

    private inner class REGULAR_STATE : State {
        override val name = "REGULAR_STATE"

        /**
         * The error is shown only when no stored translation exists for the current pair; in that
         * case the layout drops back to DEFAULT, and the second showState argument is true.
         */
        override fun exceptionTranslation() {
            val data = note.translatedTexts[note.lastDirection]
            viewState.showTranslateException(data == null)
            if (data == null) {
                currentState = DEFAULT_STATE()
                viewState.showState(STATE_DEFAULT, true)
            }
        }
    }

    private inner class FULLSCREEN_ORIGINAL : State {
        override val name = "FULLSCREEN_ORIGINAL"
        override fun translate(original: String, screen: String) {
            super.translate(original, screen)
            viewState.showButtonInProgress(true)
        }

        /**
         * true leads to DEFAULT and false to REGULAR. sendScreenAnalytics runs after the swap, so
         * it reports on the new, non-fullscreen state.
         */
        override fun exitFullscreen(hasTranslatedText: Boolean) {
            if (hasTranslatedText) {
                currentState = DEFAULT_STATE()
                viewState.showState(STATE_DEFAULT)
            } else {
                currentState = REGULAR_STATE()
                viewState.showState(STATE_REGULAR)
            }
            if (isHandset() == false && isNewNote() == false) {
                AnalyticsTracker.screenNotes()
            } else {
                sendScreenAnalytics()
            }
        }

        override fun exceptionTranslation() {
            val data = note.translatedTexts[note.lastDirection]
            viewState.showTranslateException(data == null)
            if (data == null) {
                currentState = DEFAULT_STATE()
                viewState.showState(STATE_DEFAULT, true)
            }
        }

    }

    private inner class FULLSCREEN_TRANSLATE : State {

        override val name = "FULLSCREEN_TRANSLATE"
        /**
         * Ignores the flag and always returns to REGULAR.
         */
        override fun exitFullscreen(hasTranslatedText: Boolean) {
            currentState = REGULAR_STATE()
            if (isHandset() == false && isNewNote() == false) {
                AnalyticsTracker.screenNotes()
            } else {
                sendScreenAnalytics()
            }
            viewState.showState(STATE_REGULAR)
        }
    }

    /**
     * Every transition replaces this object; the is-checks in isFullscreen and
     * handleRequestTranslatedText depend on the concrete class.
     */
    private var currentState: State = EMPTY()
    //endregion STATES

    //region LIFECYCLE
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        onInitToolbar()
        // Action code 0 for this note triggers a reload and action code 1 is handled as a removal;
        // see handleChangesNote.
        noteInteractor.observeChangesNote()
            .subscribe(::handleChangesNote, ::handleError)
            .addToContainer(containerDisposable)
    }

    override fun onFragmentViewCreated() {
        isCreatedFragments = true
        // In single-note mode the id must be fetched before anything can load;
        // handleGetSingleNoteId then runs the same updateNote.
        if (id == SINGLE_NOTE) {
            noteInteractor.getLastNoteIdSingle()
                .subscribe(::handleGetSingleNoteId, ::handleError)
                .addToContainer(containerDisposable)
        } else {
            currentState.updateNote()
        }
    }

    private fun handleGetSingleNoteId(singleId: Long) {
        singleNoteId = singleId
        currentState.updateNote()
    }

    private fun handleChangesNote(data: DataAction) {
        // action 0 for this note reloads only from EMPTY (see the State default). action 1 for
        // this note closes the screen unless in single-note mode. action 1 in single-note mode on
        // a handset goes to the notes list whatever id it carries.
        if (data.action == 0 && data.id == getNoteId()) {
            currentState.updateNote()
        } else if (data.action == 1 &&
            data.id == getNoteId() && isSingleNote().not()) {
            onRemovedNote()
        } else if (data.action == 1
            && isSingleNote() && isHandset()) {
            router.navigateToActivity("notes_screen")
        }
    }

    private fun saveNewNote(newNote: Note) {
        // The returned id is written back so getNoteId can find the new note afterwards. Premium
        // users get the note unlocked in memory here.
        noteInteractor.addOrUpdateNote(newNote)
            .subscribe({
                newNote.id = it
                if (isPremium) {
                    newNote.isUnlocked = true
                }
                showNewNote(newNote.text.toString())
            }, ::handleError)
            .addToContainer(containerDisposable)
    }

    private fun showNewNote(originalText: String) {
        // Copies the text to the clipboard, pushes both languages and the text, and lands in
        // DEFAULT because a new note has no translation yet.
        ClipBoardProvider().paste(originalText)
        viewState.changeLanguageTarget(note.lastDirection.targetLanguage)
        viewState.changeLanguageSource(note.lastDirection.sourceLanguage)
        viewState.updateOriginalText(originalText)
        currentState = DEFAULT_STATE()
        viewState.showState(STATE_DEFAULT)
    }

    fun onClickTranslate(screen: String, original: String) {
        // The state reacts first (a progress button in DEFAULT and FULLSCREEN_ORIGINAL), then a
        // fresh result listener is built before the translation starts.
        if (original.isNotEmpty() || StringUtils.textContainsLetters(original)) {
            currentState.translate(original, screen)
            setupTranslation()
            beginTranslation(original)
        }
    }

    fun onClickChangeSourceLanguage() {
        val sourceLanguage = note.lastDirection.sourceLanguage
        val screenName = getScreenName()
        // 0L is the same value updateNoteDirection and onChangedLanguage use for the source side;
        // onClickChangeTargetLanguage passes 1L for the target.
        router.showDialog("online_language_options_dialog_screen", LanguageDialogArgs(
            0L,
            sourceLanguage,
            screenName
        ))
    }

    fun onClickChangeTargetLanguage() {
        val targetLanguage = note.lastDirection.targetLanguage
        val screenName = getScreenName()
        router.showDialog("online_language_options_dialog_screen", LanguageDialogArgs(
            1L,
            targetLanguage,
            screenName
        ))
    }

    fun onClickRemoveNote() {
        router.showDialog("confirm_dialog_screen",
            ConfirmDialogData(1L, true))
    }

    fun onRemoveNote() {
        // Only deletes the note. Screen and state changes happen elsewhere, in onRemovedNote.
        noteInteractor.removeNote(getNoteId())
            .subscribe()
            .addToContainer(containerDisposable)
    }

    private fun onRemovedNote() {
        // On tablets the note pane is closed and the list refreshed; on handsets a stored note
        // pops back, while a new note stays. In every case the presenter resets to EMPTY.
        if (isHandset() == false) {
            router.closeNote()
            viewState.updateNotesList()
        } else if (isNewNote() == false) {
            router.backPressed()
        }
        currentState = EMPTY()
        viewState.showState(STATE_EMPTY)
    }

    fun onTouchAction(type: Long) {
        // 0 opens the original card fullscreen and 1 the translation card; other values are only
        // logged.
        if (type == 0L || type == 1L) {
            showFullscreen(type)
        } else {
            Logger.e(TAG, "onTouch not found type ($type) cards")
        }
    }

    private fun showFullscreen(type: Long) {
        if (type == 0L) {
            currentState = FULLSCREEN_ORIGINAL()
            // Tablets get the editable _EDIT layouts, handsets the read-only fullscreen ones.
            if (isHandset() == false) {
                viewState.showState(STATE_FULLSCREEN_ORIGINAL_EDIT)
            } else {
                viewState.showState(STATE_FULLSCREEN_ORIGINAL)
            }
        } else {
            currentState = FULLSCREEN_TRANSLATE()
            if (isHandset() == false) {
                viewState.showState(STATE_FULLSCREEN_TRANSLATE_EDIT)
            } else {
                viewState.showState(STATE_FULLSCREEN_TRANSLATE)
            }
        }
    }

    fun onClickExitFullscreenSource(hasTranslatedText: Boolean) {
        currentState.exitFullscreen(hasTranslatedText)
    }

    fun onClickExitFullscreenTarget() {
        currentState.exitFullscreen()
    }

    fun onRtrActionClick() {
        router.navigateToActivity("rtr_promo_screen")
    }

    fun onClickShare(text: String) {
        // Sharing requires premium or a consumed trial unlock. For premium users a rate prompt
        // check follows 200 ms after the share starts.
        if (!checkPremiumOrTryUnlock()) return
        router.share(text)
        if (isPremium) {
            Handler().postDelayedAsync(Runnable {
                ReminderProvider(router).checkRateLaunch("Note")
            }, 200L)
        }
    }

    fun onSaveOriginalClick() {
        router.navigateToActivity("notes_screen")
    }

    private fun onInitToolbar() {
        if (isNewNote()) viewState.showToolbarNewNote()
        else if (isHandset() == false) viewState.hideToolbarNote()
    }

    fun onNavigateListener() {
        if (isSingleNote()) router.navigateToActivity("notes_screen")
        else router.backPressed()
    }

    fun onApplyOriginalChanges(text: String) {
        // Empty edits are ignored, so the original text can never be cleared this way.
        if (text.isEmpty()) {
            Logger.i(NotePresenter.TAG, "[action: apply] text is empty!")
            return
        }
        note.text = text
        noteInteractor.updateOriginalText(note).subscribe({
            viewState.updateNotesList()
        }, ::handleError)
            .addToContainer(containerDisposable)
    }

    internal fun handleError(error: Throwable) {
        Logger.e(TAG, "rx: ", error)
    }

    fun onApplyTranslatedChanges(text: String) {
        // The edited translation overwrites the entry for the current language pair and is
        // persisted. Errors go to no handler.
        val data = TranslationData(text)
        val translatedTexts = note.translatedTexts
        translatedTexts[note.lastDirection] = data
        noteInteractor.updateTranslateText(note)
            .subscribe().addToContainer(containerDisposable)

    }

    private fun sendScreenAnalytics() {
        // Names are compared by building new state objects. The branches are checked in order:
        // fullscreen states first, then new note, tablet, and finally handset.
        if (currentState.name == FULLSCREEN_ORIGINAL().name) {
            AnalyticsTracker.screenOriginalIsIncreased()
        } else if (currentState.name == FULLSCREEN_TRANSLATE().name) {
            AnalyticsTracker.screenTranslatedIsIncreased()
        } else if (isNewNote()) {
            AnalyticsTracker.screenNewNote()
        } else if (isHandset() == false) {
            AnalyticsTracker.screenNotes()
        } else {
            AnalyticsTracker.screenNote()
        }
    }

    fun onStart() {
        // Each call adds another subscription to the container and refreshes isPremium
        // asynchronously.
        premiumInteractor.isPremiumSingle().subscribe { isPremium = it }
            .addToContainer(containerDisposable)
        sendScreenAnalytics()
    }
    //endregion LIFECYCLE

    //region LANGUAGES MANAGE
    private fun getSourceLanguage(): TextGrabberLanguage {
        val recognizeLanguages = Toothpick.openScope("ROOT_SCOPE")
            .getInstance(RecognizePreferences::class.java).recognizeLanguages
        // Fall back to auto-detection when no recognition language is selected.
        if (recognizeLanguages.isEmpty()) return TextGrabberLanguage.AUTO_DETECT
        return recognizeLanguages.first()
    }

    /**
     * Reads the target from OnlineLanguageDialogPreferencesImpl; the fallback in
     * handleRequestTranslatedText reads BaseOnlineLanguageDialogPreferences instead.
     */
    private fun getTargetLanguage() = Toothpick.openScope("ROOT_SCOPE")
        .getInstance(OnlineLanguageDialogPreferencesImpl::class.java).targetLanguage

    private fun setupTranslation() {
        // Results and errors are routed back into onTransitionResult and onExceptionTranslation.
        translationUtils = TranslationUtils(object : TranslationUtils.OnTranslationResultListener {
            override fun onTranslationResult(result: Map<Note.LanguagePair, TranslationData>) = onTransitionResult(
                result
            )

            override fun onTranslationException(exception: Exception)
                    = onExceptionTranslation(exception)
        })
    }

    private fun beginTranslation(text: String) {
        val lastDirection = note.lastDirection
        // Text edited in the field is saved before translating, and premium users get the note
        // unlocked. The translation always uses the pair captured before the save.
        if (note.text != text) {
            note.text = text
            if (isPremium) {
                note.isUnlocked = true
            }
            noteInteractor.addOrUpdateNote(note).subscribe({ }, ::handleError)
                .addToContainer(containerDisposable)
        }
        translationUtils.startTranslation(note, lastDirection)
    }

    private fun updateNoteDirection(direction: Long, lang: TextGrabberLanguage) {
        // The existing pair is changed in place and then replaced by a new LanguagePair with the
        // same values. Direction 0 sets the source and 1 the target; any other value changes
        // neither but still persists.
        val lastDirection = note.lastDirection
        if (direction == 0L) {
            lastDirection.sourceLanguage = lang
        } else if (direction == 1L) {
            lastDirection.targetLanguage = lang
        }
        note.lastDirection = Note.LanguagePair(lastDirection.sourceLanguage, lastDirection.targetLanguage)
        noteInteractor.updateDirection(note).subscribe({ }, ::handleError)
            .addToContainer(containerDisposable)
    }
    //endregion LANGUAGES MANAGE

    //region Translations
    private fun requestTranslatedText() {
        noteInteractor.requestTranslatedText(getNoteId())
            .subscribe(this::handleRequestTranslatedText, this::handleError)
            .addToContainer(containerDisposable)
    }

    private fun handleRequestTranslatedText(translationData: Map<Note.LanguagePair, TranslationData>) {
        note.setTextTranslations(translationData)

        // When the note has no stored pair, the fallback is auto-detect to the preferred target
        // language.
        val lastDirection: Note.LanguagePair = note.lastDirection ?: Note.LanguagePair(TextGrabberLanguage.AUTO_DETECT, Toothpick
            .openScope("ROOT_SCOPE")
            .getInstance(BaseOnlineLanguageDialogPreferences::class.java).targetLanguage)

        // No translation leads to DEFAULT, with the original copied to the clipboard. A
        // translation leads to REGULAR and pushes its text and engine, but only on entering
        // REGULAR; when already REGULAR the view is not refreshed here.
        if (note.getTranslatedText(lastDirection) == null) {
            ClipBoardProvider().paste(note.text.toString())
            // Only switch the screen when the state actually changes.
            if (currentState  is DEFAULT_STATE == false) {
                currentState = DEFAULT_STATE()
                viewState.showState(STATE_DEFAULT)
            }
        } else if (currentState is REGULAR_STATE == false) {
            // Only switch the screen when the state actually changes.
            currentState = REGULAR_STATE()
            viewState.showState(STATE_REGULAR)

            val translatedText = note.getTranslatedText(lastDirection)
            val translationData = note.translatedTexts[lastDirection]
            val engine = translationData!!.engine
            viewState.updateTranslatedText(translatedText, engine)
        }
    }

    fun onTransitionResult(result: Map<Note.LanguagePair, TranslationData>) {
        val lastDirection = note.lastDirection
        // A result without an entry for the current pair is dropped. The premium or unlock gate
        // applies only when source and target differ, and a failed gate discards the result
        // unsaved.
        var data = result.get(lastDirection)
        if (data == null) {
            Logger.w(TAG, "result is null!")
            return
        }
        if (lastDirection.sourceLanguage != lastDirection.targetLanguage) {
            if (checkPremiumOrTryUnlock().not()) return
        }
        note.setTextTranslations(result)
        if (result.isNotEmpty()) {
            // result is non-empty whenever this line is reached, so data is always replaced by the
            // map's first value in iteration order.
            data = result.values.iterator().next()
        }
        val text = data.text
        val resultText = StringUtils.replaceHTMLEntitiesWithCharacters(text)
        // If a detect was translated
        if (lastDirection.sourceLanguage == TextGrabberLanguage.AUTO_DETECT && data.sourceLang != null) {
            // Example: for the pair (AUTO_DETECT, target), if the engine reports a detected
            // language L, the pair becomes (L, target). That change is persisted, the translation
            // is stored under the changed pair, and the source label is updated with false as its
            // second argument.
            lastDirection.sourceLanguage = data.sourceLang
            updateNoteDirection(0L, lastDirection.sourceLanguage)
            val translatedTexts = note.translatedTexts
            translatedTexts[lastDirection] = data
            viewState.changeLanguageSource(lastDirection.sourceLanguage, false)
        }
        // Points note.lastDirection back at this pair object, since updateNoteDirection had
        // installed a copy.
        note.lastDirection = lastDirection
        noteInteractor.updateTranslateText(note)
            .doOnError(::handleError)
            .subscribe({}, {}).addToContainer(containerDisposable)
        // Only DEFAULT reacts by moving to REGULAR. The translated text is pushed to the view in
        // every state.
        currentState.transitionResult()
        viewState.updateTranslatedText(resultText, data.engine)
    }

    fun onExceptionTranslation(exception: Exception) {
        Logger.e(TAG, exception.toString())
        // How the error is shown depends on the state; see each State's exceptionTranslation.
        currentState.exceptionTranslation()
    }
    //endregion Translations

    private fun getNoteId(): Long {
        // A new note uses the id assigned on save, single-note mode uses the fetched last id, and
        // otherwise the constructor id is used.
        if (isNewNote()) return note.id
        if (isSingleNote()) return singleNoteId
        return id
    }

    fun isNewNote() = id == IS_NEW_NOTE

    private fun isSingleNote() = id == SINGLE_NOTE

    fun onChangedLanguage(direction: Long, name: String) {
        // The name is turned into a language, saved on the note, and then shown on the matching
        // side; unknown directions are only logged after the save.
        val lang = LanguageUtils.getLang(name)
        updateNoteDirection(direction, lang)
        when (direction) {
            0L -> viewState.changeLanguageSource(lang)
            1L -> viewState.changeLanguageTarget(lang)
            else -> Logger.e(TAG, "incorrect direction language! :" + direction)
        }
    }

    fun isFullscreen()
            = currentState is FULLSCREEN_ORIGINAL
            || currentState is FULLSCREEN_TRANSLATE

    fun isFullscreenOriginal() = currentState is FULLSCREEN_ORIGINAL

    fun isFullscreenTranslate() = currentState is FULLSCREEN_TRANSLATE

    fun onCloseNote() {
        // Resets to EMPTY while showing the progress layout, so a later updateNote reloads the
        // note from scratch.
        currentState = EMPTY()
        viewState.showState(STATE_EMPTY_PROGRESS)
    }

    override fun destroyView(view: NoteView?) {
        super.destroyView(view)
        isCreatedFragments = false
    }

    override fun onDestroy() {
        // Releases the interactor and every subscription collected in the container before Moxy
        // finishes its teardown.
        noteInteractor.dispose()
        containerDisposable.dispose()
        super.onDestroy()
    }

    fun onClickEngine(engine: TranslationEngine) {
        // Only the GOOGLE engine opens a page; other engines ignore the click.
        when (engine) {
            TranslationEngine.GOOGLE -> router.openWebBrowser("google_translate_screen")
            else -> {
            }
        }
    }

    fun hasPremiumOrUnlock(): Boolean {
        // Checks without using up a trial unlock, unlike checkPremiumOrTryUnlock. A failed check
        // may show the trial dialog.
        val hasPremiumOrUnlock = isPremium || note.isUnlocked || trialInteractor.isUnlockAvailable()
        if (!hasPremiumOrUnlock) {
            showTrialDialogIfNeeded()
        }
        return hasPremiumOrUnlock
    }

    fun checkPremiumOrTryUnlock(): Boolean {
        if (isPremium) return true
        return tryUnlockNote()
    }

    /**
     * If the note is not yet unlocked and a trial unlock is available, one unlock is consumed,
     * persisted and marked on the note. The trial dialog check runs whether or not the unlock
     * succeeds.
     */
    private fun tryUnlockNote(): Boolean {
        if (note.isUnlocked) {
            return true
        }
        var isUnlocked = false
        if (trialInteractor.isUnlockAvailable()) {
            isUnlocked = true
            trialInteractor.unlock()
            noteInteractor.unlockNote(note.id).subscribe()
            note.isUnlocked = true
        }
        showTrialDialogIfNeeded()
        return isUnlocked
    }

    private fun showTrialDialogIfNeeded() {
        if (trialInteractor.shouldShowTrialDialog()) {
            router.showDialog("trial_dialog_screen", trialInteractor.getTrialDialogType())
        }
    }

    fun onToolbarNavigationClick() {
        // A new note goes back, single-note mode goes to the notes list, and a regular stored note
        // does nothing here.
        if (isNewNote()) {
            router.backPressed()
        } else if (isSingleNote()) {
            router.navigateToActivity("notes_screen")
        }
    }

    //region UTILS
    private fun getScreenName() = when {
        // Label passed to the language dialog, chosen in the same order as the non-fullscreen
        // branches of sendScreenAnalytics.
        isNewNote() -> "New note"
        isHandset() == false -> "Notes"
        else -> "Note"
    }
    //endregion UTILS

    companion object {
        private val TAG = "NotePresenter"
        /**
         * Layout codes passed to viewState.showState; the _EDIT variants are used only on tablets.
         */
        const val STATE_EMPTY = 0
        const val STATE_EMPTY_PROGRESS = 1
        const val STATE_DEFAULT = 2
        const val STATE_REGULAR = 3
        const val STATE_FULLSCREEN_ORIGINAL = 4
        const val STATE_FULLSCREEN_TRANSLATE = 5
        const val STATE_FULLSCREEN_ORIGINAL_EDIT = 6
        const val STATE_FULLSCREEN_TRANSLATE_EDIT = 7
        /**
         * Sentinel values for id; any other value is treated as a concrete note id.
         */
        const val SINGLE_NOTE: Long = -4
        const val IS_NEW_NOTE: Long = -7
    }
}
