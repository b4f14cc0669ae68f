/*
 * Presents recognized text over an image, translates it online and saves it as a note. A
 * translation joins the original overlay lines with blank lines and translates them on the IO
 * scheduler. The result is split back onto the translated overlay lines, stored in the note,
 * persisted, and pushed to the view on the main scheduler. A trial gate checks the premium flag,
 * the note's trialUsed flag and trial availability, both before the request and again when the
 * result arrives. Subscriptions are collected in containerDisposable, which onDestroy passes to
 * R.id.disposeAll.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.preview_ocr

import com.mitavik.mobile.gdpr.R
import com.mitavik.mobile.premium.interactor.PremiumInteractor
import com.mitavik.mobile.rxjava.SchedulerProvider
import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.data.preference.PreviewOcrPreferences
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_recognize.RecognizePreferences
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.dialog_prefs.OnlineLanguageDialogPreferencesImpl
import com.mitavik.mobile.textgrabber.app.interactor.analytics.AnalyticsInteractor
import com.mitavik.mobile.textgrabber.app.interactor.note.NoteInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.trial.TrialInteractor
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.OverlayData
import com.mitavik.mobile.textgrabber.app.interactor.translate.online.OnlineTranslateInteractor
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationData
import com.mitavik.mobile.textgrabber.app.router.Router
import com.mitavik.mobile.textgrabber.app.ui.manager.ClipBoardProvider
import com.mitavik.mobile.textgrabber.app.ui.presentation.ConfirmDialogData
import com.mitavik.mobile.textgrabber.app.util.StringUtils
import com.mitavik.mobile.utils.Logger
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import javax.inject.Inject
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class PreviewOcrPresenter @Inject constructor(
        val trialInteractor: TrialInteractor,
        val schedulerProvider: SchedulerProvider,
        val noteInteractor: NoteInteractor,
        val recognizePreferences: RecognizePreferences,
        val onlineLanguageDialogPreferences: OnlineLanguageDialogPreferencesImpl,
        val router: Router,
        val premiumInteractor: PremiumInteractor,
        val onlineTranslateInteractor: OnlineTranslateInteractor,
        val previewPreferences: PreviewOcrPreferences,
        val analyticsInteractor: AnalyticsInteractor
) : MvpPresenter<PreviewOcrView>() {

    /**
     * Its lateinit fields must be filled before onFirstViewAttach or beginTranslation read them,
     * or the read throws UninitializedPropertyAccessException.
     */
    val previewOcrModel = PreviewOcrModel()
    val containerDisposable by lazy { mutableListOf<Disposable>() }

    override fun onDestroy() {
        R.id.disposeAll(containerDisposable)
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showImageOnCropView(previewOcrModel.imageUri)
        viewState.showToolbar()
    }

    fun beginTranslation() {
        // Blocks the request only when all three hold: not premium, this note has not used a
        // trial, and no trial is left.
        if (!previewOcrModel.premium && !previewOcrModel.note.trialUsed && !trialInteractor.isTrialAvailable()) {
            showTrialScreen()
            return
        }
        viewState.changeTranslationBarVisibility(false)
        // With empty formatted text, nothing is sent, but the translation bar has already been
        // hidden.
        if (previewOcrModel.originalData.formatText().isNotEmpty()) {
            viewState.changeProgressButton(true)
            viewState.enableSaveButton(false)

            // This is a separate pair object, because changeLanguage mutates the fields of the
            // existing lastDirection in place and would otherwise alter this request's direction.
            val languageDirection = Note.LanguagePair(
                    previewOcrModel.note.lastDirection.sourceLanguage,
                    previewOcrModel.note.lastDirection.targetLanguage
            )
            val sb = StringBuilder()
            previewOcrModel.originalData.lines.forEach { line -> sb.append(line.value).append("\n\n") }
            val rawText = sb.toString()
            val rx = Observable
                    .fromCallable { onlineTranslateInteractor.translateString(rawText, languageDirection) }
                    .subscribeOn(schedulerProvider.getIoScheduler())
                    .observeOn(schedulerProvider.getMainScheduler())

            val disposable = rx.subscribe({ translationResult ->
                val languagePair = previewOcrModel.note.lastDirection
                val direction = translationResult.direction
                var isSuccessTranslate = true
                val translationData = TranslationData(translationResult.translatedText)
                viewState.enableSaveButton(true)
                viewState.changeProgressButton(false)
                // If source and target are equal, the result is discarded and only the buttons are
                // restored.
                if (languagePair.sourceLanguage != languagePair.targetLanguage) {
                    // The trial is consumed only after a successful response. The trial screen is
                    // offered in both branches, even right after consuming.
                    if (!previewOcrModel.premium && !previewOcrModel.note.trialUsed) {
                        if (trialInteractor.isTrialAvailable()) {
                            trialInteractor.consumeTrial()
                            noteInteractor.markTrialUsed(previewOcrModel.note.id).subscribe()
                            previewOcrModel.note.trialUsed = true
                        } else {
                            isSuccessTranslate = false
                        }
                        showTrialScreen()
                    }

                    if (isSuccessTranslate) {
                        previewOcrModel.note.translatedTexts.putAll(mapOf(direction to translationData))
                        val normalizedTranslateResult = StringUtils.normalizeCharacters(
                                translationResult.translatedText
                        )
                        val data: OverlayData = previewOcrModel.translatedData
                        val dictValues = normalizedTranslateResult.split("\n\n")
                        for (i in 0 until Math.min(data.lines.size, dictValues.size)) {
                            data.lines[i].setValue(dictValues[i])
                        }
                        translationData.text = previewOcrModel.translatedData.getPlainText()

                        // Update source direction if language was AUTODETECT
                        if (languagePair.sourceLanguage == TextGrabberLanguage.AUTO_DETECT
                                && translationResult.direction.sourceLanguage != null) {
                            languagePair.sourceLanguage = translationResult.direction.sourceLanguage
                            changeLanguage(0, languagePair.sourceLanguage)
                            previewOcrModel.note.translatedTexts.put(languagePair, TranslationData(translationResult.translatedText))
                            viewState.changeLanguage(languagePair)
                        }

                        previewOcrModel.note.lastDirection = languagePair
                        // Failures are logged and then swallowed by the empty error handler.
                        val updateDisposable = noteInteractor.updateTranslations(previewOcrModel.note).doOnError { err -> Logger.exception("PreviewOcrPresenter", "rx: ", err) }.subscribe({ }, { })
                        R.id.addTo(updateDisposable, containerDisposable)
                        // Kept so that saveNote can report the engine. It stays 0 until a
                        // translation succeeds.
                        previewOcrModel.translationEngine = translationResult.engine.ordinal
                        Logger.debug("PreviewOcrPresenter", StringBuilder().append("Engine: ").append(translationResult.engine).toString())

                        viewState.updateTranslatedText(previewOcrModel.translatedData.lines,
                                translationResult.engine,
                                previewOcrModel.sourceLanguageCode,
                                previewOcrModel.targetLanguageCode
                        )
                        viewState.showTranslatedText()
                    }
                }
            }, { throwable ->
                Logger.error("PreviewOcrPresenter", throwable.toString())
                viewState.enableSaveButton(true)
                viewState.changeProgressButton(false)
                viewState.showError()
            })
            R.id.addTo(disposable, containerDisposable)
            // Tracked as soon as the request is subscribed, before any result or error.
            analyticsInteractor.trackLanguagePairSwitched(previewOcrModel.note.lastDirection.sourceLanguage, previewOcrModel.note.lastDirection.targetLanguage, true)
        }
    }

    /**
     * Position 0 sets the source language and position 1 sets the target. Any other position
     * changes nothing, but the pair is still replaced and persisted.
     */
    fun changeLanguage(position: Int, language: TextGrabberLanguage) {
        val lastLanguagePair = previewOcrModel.note.lastDirection
        when (position) {
            0 -> lastLanguagePair.sourceLanguage = language
            1 -> lastLanguagePair.targetLanguage = language
        }
        previewOcrModel.note.lastDirection = Note.LanguagePair(
                lastLanguagePair.sourceLanguage,
                lastLanguagePair.targetLanguage
        )
        val disposable = noteInteractor.updateDirection(previewOcrModel.note).subscribe({ }, { err -> Logger.exception("PreviewOcrPresenter", "rx: ", err) })
        R.id.addTo(disposable, containerDisposable)
    }

    fun saveNote() {
        // An empty note text opens the confirmation dialog with ConfirmDialogData(1, true) and
        // returns without saving.
        if (previewOcrModel.note.text.isEmpty()) {
            val confirmDialogData = ConfirmDialogData(1, true)
            router.openScreen("confirm_dialog_screen", confirmDialogData)
            return
        }
        // Overwrites the note text with the original overlay's plain text before saving.
        previewOcrModel.note.updateText(previewOcrModel.originalData.getPlainText())
        val disposable = noteInteractor.save(previewOcrModel.note)
                .observeOn(schedulerProvider.getIoScheduler())
                .subscribe({
                    // On success, the single-note screen receives the stored engine ordinal.
                    router.sendScreen(
                            "single_note_screen",
                            PreviewOcrSaveData(previewOcrModel.translationEngine, true)
                    )
                }, Functions.e)
        R.id.addTo(disposable, containerDisposable)
        analyticsInteractor.trackTextCleared()
    }

    fun copyToClipboard(text: String) {
        val clipBoardProvider = ClipBoardProvider()
        clipBoardProvider.copyText(text)
        val languagePair = previewOcrModel.note.lastDirection
        // Resends the current direction so the view can refresh its language display after
        // copying.
        viewState.changeLanguage(languagePair)
    }

    fun showTrialScreen() {
        // The trial dialog opens only when the trial interactor allows it; otherwise this does
        // nothing.
        if (trialInteractor.shouldShowTrialScreen()) {
            router.openScreen(
                    "trial_dialog_screen",
                    trialInteractor.getTrialScreenData()
            )
        }
    }
}
