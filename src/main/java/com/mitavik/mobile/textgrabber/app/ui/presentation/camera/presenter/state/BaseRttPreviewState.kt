/*
 * Shows the finished real-time translation and decides what the user may do next. On entry it
 * checks premium status in the background, and if the user is not premium it tries to spend a
 * trial unlock. Meanwhile it draws the preview at once from the interactor's latest result and the
 * shared offline status. A camera press starts a new recognition only for premium users or when a
 * trial unlock is available, and saving builds a note from the recognized and translated text.
 * Subclasses supply the state transitions and the analytics screen name.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state

import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraRealtimeTranslationInteractor
import com.mitavik.mobile.textgrabber.app.interactor.note.NoteInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.PremiumInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.trial.TrialInteractor
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.CameraInfoForRtr
import com.mitavik.mobile.textgrabber.app.interactor.translate.TranslateResult
import com.mitavik.mobile.textgrabber.app.interactor.translate.matching.ensureOnlineTranslatablePair
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationData
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationEngine
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.RttPreviewData

abstract class BaseRttPreviewState(
    dependencies: StateCommonDependencies,
    private val rttSharedData: RttSharedData,
    private val rttInteractor: CameraRealtimeTranslationInteractor,
    private val noteInteractor: NoteInteractor,
    private val premiumInteractor: PremiumInteractor,
    private val trialInteractor: TrialInteractor
) : BaseRealtimePreviewState(dependencies) {
    /**
     * Stays false until the premium query answers, so an early camera press is decided by trial
     * availability alone.
     */
    private var isPremium = false
    /**
     * Blocks a repeat premium query and trial unlock on re-entry; camera, photo mode and delete
     * clicks clear it.
     */
    private var isTrialCardUnlocked = false

    override fun onStateEnter() {
        super.onStateEnter()
        // The premium check is asynchronous, so the preview below is drawn before its result
        // arrives.
        unlockTrialIfNeeded()
        showOnView()
    }

    private fun unlockTrialIfNeeded() {
        if (isTrialCardUnlocked) return
        premiumInteractor.isPremiumSingle()
            .observeOn(schedulerProvider.ui())
            .subscribe({ onPremiumStatus(it) })
    }

    /**
     * Premium users get the card unlocked without spending a trial; everyone else goes through the
     * trial path.
     */
    private fun onPremiumStatus(premium: Boolean) {
        isPremium = premium
        if (premium) {
            isTrialCardUnlocked = true
        } else {
            tryUnlockNote()
        }
    }

    private fun tryUnlockNote(): Boolean {
        val isAvailable = trialInteractor.isUnlockAvailable()
        if (isAvailable) {
            trialInteractor.unlock()
            isTrialCardUnlocked = true
        }
        // Runs whether or not an unlock happened, so the trial dialog can appear after a
        // successful unlock too.
        showTrialDialogIfNeeded()
        return isAvailable
    }

    private fun showTrialDialogIfNeeded() {
        if (trialInteractor.shouldShowTrialDialog()) {
            val dialogType = trialInteractor.getTrialDialogType()
            router.showDialog("trial_dialog_screen", dialogType)
        }
    }

    private fun resetTrialCardUnlocked() {
        isTrialCardUnlocked = false
    }

    final override fun showOnView() {
        view.showRttPreview(
            RttPreviewData(
                flashlightData,
                rttInteractor.languagePair,
                rttSharedData.rttOfflineStatusData,
                rttInteractor.translateResult.translatedText,
                rttInteractor.translateResult.translationEngine
            )
        )
    }

    final override fun onCameraButtonClick(cameraInfoForRtr: CameraInfoForRtr) {
        super.onCameraButtonClick(cameraInfoForRtr)
        // Cleared so the next preview entry runs the premium and trial check again.
        resetTrialCardUnlocked()
        if (isPremiumOrTrialAvailable()) {
            // The recognition state reads this in startRecognition and throws if it is null, so it
            // must be set before the transition.
            cameraInfoSharedData.cameraInfoForRtr = cameraInfoForRtr
            changeToRttRecognitionState()
        } else {
            router.showDialog("trial_dialog_screen", 4)
        }
    }

    private fun isPremiumOrTrialAvailable(): Boolean {
        return isPremium || trialInteractor.isUnlockAvailable()
    }

    final override fun onShareClick() {
        super.onShareClick()
        router.share(rttInteractor.translateResult.translatedText)
        analyticsTracker.reportShareButton(analyticsScreenName)
    }

    final override fun onEngineClick() {
        super.onEngineClick()
        // Only results from the RTR_SDK engine lead to the promo screen; other engines do nothing
        // here.
        if (rttInteractor.translateResult.translationEngine == TranslationEngine.RTR_SDK) {
            router.navigateToActivity("rtr_promo_screen")
        }
    }

    override fun onPhotoModeClick() {
        super.onPhotoModeClick()
        resetTrialCardUnlocked()
    }

    final override fun onDeleteNoteClick() {
        super.onDeleteNoteClick()
        changeToRttIdleState()
        resetTrialCardUnlocked()
    }

    final override fun onSaveNoteClick() {
        super.onSaveNoteClick()
        analyticsTracker.reportSaveButton(analyticsScreenName)
        val note = createNote()
        // Navigation happens only after the save emits, on the UI scheduler.
        noteInteractor.addOrUpdateNote(note)
            .observeOn(schedulerProvider.ui())
            .subscribe({ router.navigateToActivity("single_note_screen") }, { })
    }

    private fun createNote(): Note {
        // The note is created already unlocked, so the trial check is not needed when it is saved.
        return Note.createNoteForFirstSave(rttInteractor.recognizedText).apply {
            this.unlocked = true
            val translateResult = rttInteractor.translateResult
            val translationData = createTranslationData(translateResult)
            // The same normalized pair is both the key of the stored translation and the note's
            // last direction, so they always match.
            val pair = ensureOnlineTranslatablePair(translateResult.languagePair)
            translatedTexts[pair] = translationData
            lastDirection = pair
        }
    }

    private fun createTranslationData(translateResult: TranslateResult) =
        TranslationData().apply {
            text = translateResult.translatedText
        }

    protected abstract fun changeToRttIdleState()
    protected abstract fun changeToRttRecognitionState()

    abstract protected val analyticsScreenName: String
}
