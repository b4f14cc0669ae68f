/*
 * Drives a screen that shows one note's original text and its translation. On view creation it
 * does one of two things: it builds a new note from the recognition result and saves it off the UI
 * thread when there is text, or it loads a stored note and then its stored translations through
 * NotesInteractor. User actions such as editing text, choosing languages, translating, toggling
 * fullscreen and deleting update the in-memory note, write it through DatabaseManager and push
 * card states to the view. Translation results come back through a TranslationUtils listener that
 * is created on each translate click.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.text_working

import android.view.View
import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.data.InstanceStorage
import com.mitavik.mobile.textgrabber.app.data.database.DatabaseManager
import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.interactor.NotesInteractor
import com.mitavik.mobile.textgrabber.app.interactor.recognize.RecognitionResult
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationData
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationUtils
import com.mitavik.mobile.textgrabber.app.provider.SchedulerProvider
import com.mitavik.mobile.textgrabber.app.router.Router
import com.mitavik.mobile.textgrabber.app.ui.adapter.language_options.LanguageDialogArgs
import com.mitavik.mobile.textgrabber.app.ui.manager.ClipBoardProvider
import com.mitavik.mobile.textgrabber.app.ui.presentation.ConfirmDialogData
import com.mitavik.mobile.textgrabber.app.ui.presentation.FragmentPresenter
import com.mitavik.mobile.textgrabber.app.util.isHandset
import com.mitavik.mobile.textgrabber.app.util.LanguageUtils
import com.mitavik.mobile.textgrabber.app.util.Logger
import com.mitavik.mobile.textgrabber.app.util.StringUtils
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import java.util.Date

@InjectViewState
class TextWorkingPresenter(
    private var id: Long,
    private val ocrResult: RecognitionResult?,
    private val router: Router,
    private val notesInteractor: NotesInteractor,
    private val schedulers: SchedulerProvider,
    private val isNewNote: Boolean
) : MvpPresenter<TextWorkingView>(), FragmentPresenter {
    /**
     * Card display state used by onTransitionResult: 2 keeps the translation card at state 2, and
     * any other value, including the initial -1, gives state 1. The fullscreen handlers,
     * onExitFullscreenTranslate and updateState write it.
     */
    private var currentTranslateState: Long = -1
    /**
     * Set to true as soon as a new note with text is sent for saving. After that getId returns
     * note.id, and a later onFragmentViewCreated loads the note instead of building a new one.
     */
    var hasSavedNote: Boolean = false
    /**
     * onTransitionResult changes the card state only while this is 1L, and nothing in this class
     * reassigns it.
     */
    var currentType = 1L

    /**
     * data note and translation
     */
    private var disposable: Disposable? = null
    /**
     * Assigned either in onFragmentViewCreated for a new note or inside the requestDataNote
     * subscription. Handlers that read it must run after one of those.
     */
    private lateinit var note: Note
    /**
     * util for translation text
     */
    private lateinit var translationUtils: TranslationUtils

    /**
     * Example: with isNewNote true and recognized text "abc", the note is saved and the card is
     * built once the insert returns. With null or empty text the card is built at once and nothing
     * is saved. Every other case loads the note from storage.
     */
    override fun onFragmentViewCreated() {
        if (isNewNote && !hasSavedNote) {
            // The note starts with id Int.MIN_VALUE, and saveNewNote overwrites it with the id the
            // insert returns.
            note = Note(Int.MIN_VALUE, if (ocrResult != null) ocrResult.text else null, Date())
            // The source language is the first recognition language, or AUTO_DETECT when that list
            // is empty. The target language comes from the language option preferences.
            val sourceLanguage = getSourceLanguage()
            val targetLanguage = getTargetLanguage()
            val languagePair = Note.LanguagePair(sourceLanguage, targetLanguage)
            note.lastDirection = languagePair
            // The safe-call chain yields null when there is no result, and comparing with true
            // treats that null as false.
            if (ocrResult?.text?.isNotEmpty() == true) {
                hasSavedNote = true
                saveNewNote(note)
            } else {
                initNewNoteCard()
            }
        } else {
            requestDataNote()
        }
    }

    /**
     * addOrUpdate runs on the io scheduler. The returned id is written into both the id field and
     * note.id before the card is built on the ui scheduler. Errors go to the given closure and
     * leave the card unbuilt.
     */
    private fun saveNewNote(note: Note) {
        Single.fromCallable { DatabaseManager.getInstance().addOrUpdate(note) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                { insertedId ->
                    id = insertedId
                    note.id = insertedId
                    initNewNoteCard()
                },
                TextWorkingPresenterSaveNewNoteClosure2
        )
    }

    private fun initNewNoteCard() {
        /*save to clipboard*/
        val clipBoardProvider = ClipBoardProvider()
        // The original text is copied to the clipboard before being shown.
        clipBoardProvider.paste(note.text.toString())
        viewState.showOriginalText(note.text.toString())
        viewState.changeLanguageTarget(note.lastDirection.targetLanguage)
        viewState.changeLanguageSource(note.lastDirection.sourceLanguage)
        // Card state (0, 0, false) shows only the original card, with no translation yet.
        viewState.changeStateCard(0L, 0L, false)
    }

    //requesting data from saved notes
    private fun requestDataNote() {
        // No schedulers are set here, so the callback runs wherever notesInteractor delivers. The
        // disposable field is later overwritten by requestTranslatedText, so onDestroy disposes
        // whichever subscription was stored last.
        disposable = notesInteractor.getNote(getId())
            .subscribe({ note ->
                this.note = note
                viewState.showOriginalText(note.text.toString())

                // Stored translations are requested only after the note field holds the loaded
                // note, because their callback writes into it.
                requestTranslatedText()
                viewState.changeLanguageTarget(note.lastDirection.targetLanguage)
                viewState.changeLanguageSource(note.lastDirection.sourceLanguage)
                // Only existing notes get a toolbar with their date and a back-navigation
                // listener.
                if (isNewNote.not()) {
                    viewState.fillToolbar(note.time, onNavigateListener())
                }
            }, TextWorkingPresenterRequestDataNoteClosure2)
    }

    private fun getId(): Long {
        // The constructor id is used unless a new note has been saved, in which case the id the
        // insert assigned is used.
        return if (isNewNote && hasSavedNote) note.id else id
    }

    fun onClickTranslate(screen: String, text: String) {
        // Text with no letters, such as "123", is ignored, so no progress is shown and no
        // translation starts.
        val isCorrectText =
            (text.isNotEmpty() && StringUtils.textContainsLetters(text))
        if (isCorrectText) {
            viewState.showButtonInProgress(true)
            // A new TranslationUtils and listener is built for every translate click, and it
            // replaces the previous one.
            setupTranslation()
            beginTranslation(screen, text)
        }
    }

    fun onTargetLanguageClick() {
        // Direction code 1L means target and 0L means source, matching onChangedLanguage.
        val data = LanguageDialogArgs(1L, note.lastDirection.targetLanguage)
        router.showDialog("options_language_dialog_screen", data)
    }

    private fun setupTranslation() {
        translationUtils = TranslationUtils(object : TranslationUtils.OnTranslationResultListener {
            override fun onTranslationResult(result: Map<Note.LanguagePair, TranslationData>) {
                onTransitionResult(result)
            }

            override fun onTranslationException(e: Exception) {
                exceptionTranslation(e)
            }
        })
    }

    private fun beginTranslation(screenName: String, textForTranslation: String) {
        val languagePair = note.lastDirection
        // The analytics message reads "Source language: X; target language: Y" for the note's
        // current direction.
        val logMessage = StringBuilder()
        logMessage.append("Source language: ").append(languagePair.sourceLanguage)
        logMessage.append("; target language: ").append(languagePair.targetLanguage)
        // changes original text
        if (note.text != textForTranslation) {
            note.text = textForTranslation
            DatabaseManager.getInstance().addOrUpdate(note)
        }
        AnalyticsTracker.reportTranslatedText(screenName, logMessage.toString())
        translationUtils.startTranslation(note, languagePair)
    }

    //loads the stored translations; without one for the current direction the original text goes to the clipboard
    private fun requestTranslatedText() {
        disposable = notesInteractor.getTranslatedText(id)
            .subscribe({ textTranslations ->
                note.setTextTranslations(textTranslations)
                val languagePair = note.lastDirection
                // With no stored translation for the current direction, the card shows (0, 0,
                // true). Otherwise it shows (1, 1) with the stored text and engine.
                if (note.getTranslatedText(languagePair) == null) {
                    /*save to clipboard*/
                    ClipBoardProvider().paste(note.text.toString())
                    viewState.changeStateCard(0L, 0L, true)
                } else {
                    viewState.changeStateCard(1L, 1L)
                    viewState.showTranslatedText(note.getTranslatedText(languagePair))
                    viewState.showTranslateEngine(note.translatedTexts[languagePair]!!.engine)
                }
            }, TextWorkingPresenterRequestTranslatedTextClosure2)
    }


    /**
     * Every result is stored on the note first. The method stops with a warning when there is no
     * entry for the current direction.
     */
    private fun onTransitionResult(result: Map<Note.LanguagePair, TranslationData>) {
        note.setTextTranslations(result)
        val languagePair = note.lastDirection
        if (result[languagePair] == null) {
            Logger.w(TAG, "result is null!")
            return
        }
        var data = result[languagePair]!!
        // After the check above the map is never empty here, so data becomes the value of the
        // first entry in the map's iteration order.
        if (result.isNotEmpty()) {
            data = result.entries.iterator().next().value
        }
        val translation = StringUtils.replaceHTMLEntitiesWithCharacters(data.text)
        viewState.showTranslateEngine(data.engine)

        // With auto-detect as the source, a language reported by the engine replaces AUTO_DETECT
        // in the pair, is saved through updateNoteDirection, and is shown in the view. The
        // translation is then stored under the updated pair.
        if (languagePair.sourceLanguage == TextGrabberLanguage.AUTO_DETECT) {
            if (data.sourceLang != null) {
                languagePair.sourceLanguage = data.sourceLang
                updateNoteDirection(
                    0L,
                    languagePair.sourceLanguage
                )
                note.translatedTexts[languagePair] = data
                viewState.changeLanguageSource(languagePair.sourceLanguage)
            }
        }

        // The pair read at the start, possibly with its detected source, becomes the note's
        // direction before the translations are written synchronously.
        note.lastDirection = languagePair
        val databaseManager = DatabaseManager.getInstance()
        databaseManager.updateTranslations(note)

        Single.just(Unit)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnError(TextWorkingPresenterOnTransitionResultClosure)
            .subscribe()

        if (currentType == 1L) {
            // Example: with currentTranslateState 2 the view gets changeStateCard(1, 2). With -1
            // or 1 it gets changeStateCard(1, 1).
            val cardState =
                when (currentTranslateState) {
                    2L -> 2L
                    else -> 1L
                }
            viewState.changeStateCard(1L, cardState)
        }
        viewState.showTranslatedText(translation)
    }

    /**
     * Clears the button progress and shows the translation error. The exception is only logged.
     */
    private fun exceptionTranslation(e: Exception) {
        Logger.e(TAG, e.toString())
        viewState.showButtonInProgress(false)
        viewState.showTranslateException()
    }

    /**
     * direction - for what parameter it is necessary to update updateNoteDirection
     */
    fun onChangedLanguage(direction: Long, name: String) {
        // The language name is mapped through LanguageUtils. An unknown direction still saves the
        // note unchanged and is then logged as an error.
        val currentLanguage = LanguageUtils.getLang(name)
        updateNoteDirection(direction, currentLanguage)

        when (direction) {
            0L -> viewState.changeLanguageSource(currentLanguage)
            1L -> viewState.changeLanguageTarget(currentLanguage)
            else -> Logger.e(TAG, "incorrect direction language! :$direction")
        }
    }

    /**
     * The current pair is changed in place, and then lastDirection receives a new LanguagePair
     * copy of it. Observable.just evaluates addOrUpdate immediately on the calling thread, and the
     * chain is not subscribed.
     */
    private fun updateNoteDirection(direction: Long, lang: TextGrabberLanguage) {
        val currentPair = note.lastDirection
        when (direction) {
            0L -> currentPair.sourceLanguage = lang
            1L -> currentPair.targetLanguage = lang
        }

        note.apply {
            lastDirection = Note.LanguagePair(currentPair.sourceLanguage, currentPair.targetLanguage)
        }

        val databaseManager = DatabaseManager.getInstance()
        Observable.just(databaseManager.addOrUpdate(note))
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    fun onSourceLanguageClick() {
        val data =
            LanguageDialogArgs(0L, note.lastDirection.sourceLanguage)
        router.showDialog("options_language_dialog_screen", data)
    }

    private fun onNavigateListener(): View.OnClickListener {
        return View.OnClickListener { router.backPressed() }
    }

    fun onTrashOriginalClick(): View.OnClickListener {
        // Opens the confirm dialog with ConfirmDialogData(1L, true).
        return View.OnClickListener { router.showDialog("confirm_dialog_screen", ConfirmDialogData(1L, true)) }
    }

    fun onSaveOriginalClick() {
        router.navigateToActivity("handset_notes_screen")
    }

    fun onExitFullscreenOriginal(): View.OnClickListener {
        return View.OnClickListener {
            // Leaving original fullscreen shows card (0, 1) and leaves currentTranslateState
            // unchanged.
            viewState.changeStateCard(0L, 1L)
        }
    }

    fun onExitFullscreenTranslate(): View.OnClickListener {
        return View.OnClickListener {
            // Leaving translation fullscreen resets the state to 1, so later translation results
            // show card state 1 instead of 2.
            currentTranslateState = 1L
            viewState.changeStateCard(1L, 1L)
        }
    }

    private fun getSourceLanguage(): TextGrabberLanguage {
        val languages = InstanceStorage.recognizePreferences.recognizeLanguages

        return if (languages.isEmpty()) {
            TextGrabberLanguage.AUTO_DETECT
        } else {
            languages.first()
        }
    }

    private fun getTargetLanguage(): TextGrabberLanguage {
        val preferences = InstanceStorage.languageOptionsPreferences
        return preferences.targetLanguage
    }

    fun onFullscreenOriginal(isFullscreen: Boolean) {
        // Both fullscreen handlers set state 2, which a following translation result keeps.
        currentTranslateState = 2L
        viewState.changeStateCard(0L, 2L)
    }

    fun onFullscreenTranslate(isFullscreen: Boolean) {
        currentTranslateState = 2L
        viewState.changeStateCard(1L, 2L)
    }

    fun onShareClick(text: String) {
        router.share(text)
    }

    /**
     * The note is deleted synchronously. On a non-handset device an existing note closes its pane
     * and refreshes the list, and every other case navigates back.
     */
    fun removeNote() {
        //Delete from database
        DatabaseManager.getInstance().deleteNote(note.id)

        if (isHandset().not() && isNewNote.not()) {
            router.closeNote()
            viewState.updateNotesList()
        } else {
            router.backPressed()
        }
    }

    fun onDialogOk(type: Long) {
    }

    fun onRtrActionClick(): View.OnClickListener {
        return View.OnClickListener { router.navigateToActivity("rtr_promo_screen") }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes only the subscription last stored in the disposable field.
        disposable?.dispose()
    }

    fun updateState(currentState: Long) {
        currentTranslateState = currentState
    }

    fun onApplyOriginalChanges(text: String) {
        // Empty text is ignored. The update runs on the calling thread, and the list refresh is
        // then posted through the ui scheduler.
        if(text.isNotEmpty()){
            note.text = text
            DatabaseManager.getInstance().updateText(note)
            Single.just(Unit)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    viewState.updateNotesList()
                }, TextWorkingPresenterOnApplyOriginalChangesClosure2)
        }
    }

    fun onApplyTranslatedChanges(text:String) {
        var data = TranslationData(text)
        // The user's edited translation replaces the entry for the current direction as a
        // TranslationData built from the text alone, and is then written synchronously.
        note.translatedTexts[note.lastDirection] = data
        DatabaseManager.getInstance().updateTranslations(note)
        Single.just(Unit)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe()
    }

    fun onNavigationIconClick() {
        router.backPressed()
    }

    companion object {
        private const val TAG = "TextWorkingPresenter"
    }
}
