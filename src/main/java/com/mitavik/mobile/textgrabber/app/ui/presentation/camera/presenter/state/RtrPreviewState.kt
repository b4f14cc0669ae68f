/*
 * Preview state for text that an RTR pass produced. It shows the recognized text held by the
 * recognition interactor and lets the user share, save, delete or recognize again. Sharing and
 * text selection are gated: premium users pass, and others spend one trial unlock, which
 * isTrialCardUnlocked remembers until the user leaves the text by camera button, photo mode or
 * delete. The premium flag is fetched asynchronously on entry and stays false until that answer
 * arrives on the UI thread. Saving builds a note that carries the unlock flag and opens the single
 * note screen once the write completes.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state

import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraRealtimeRecognitionInteractor
import com.mitavik.mobile.textgrabber.app.interactor.note.NoteInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.PremiumInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.trial.TrialInteractor
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.CameraInfoForRtr
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.RtrWithTextData

class RtrPreviewState constructor(
    dependencies: StateCommonDependencies,
    private val rtrInteractor: CameraRealtimeRecognitionInteractor,
    private val noteInteractor: NoteInteractor,
    private val premiumInteractor: PremiumInteractor,
    private val trialInteractor: TrialInteractor
) : BaseRealtimePreviewState(dependencies) {

    override val stateName: String = "rtr_preview"
    /**
     * This is false until updateIsPremium delivers its result, so a gated action before then goes
     * through the trial path.
     */
    private var isPremium: Boolean = false
    /**
     * This is set when a trial unlock succeeds, so later share or selection actions on the same
     * text do not spend another unlock.
     */
    private var isTrialCardUnlocked: Boolean = false

    override fun onStateEnter() {
        super.onStateEnter()
        showOnView()
        updateIsPremium()
    }

    private fun updateIsPremium() {
        premiumInteractor
            .isPremiumSingle()
            .observeOn(schedulerProvider.ui())
            .subscribe { isPremium -> this.isPremium = isPremium }
    }

    override fun showOnView() {
        val languages = rtrInteractor.languages
        view.showRtrPreview(RtrWithTextData(flashlightData, languages, rtrInteractor.recognizedText))
    }

    override fun onCameraButtonClick(cameraInfoForRtr: CameraInfoForRtr) {
        super.onCameraButtonClick(cameraInfoForRtr)
        cameraInfoSharedData.cameraInfoForRtr = cameraInfoForRtr
        stateMachine.changeToRtrRecognitionState()
        // It is cleared because the next recognition produces new text that needs its own unlock.
        resetTrialCardUnlocked()
    }

    override fun onPhotoModeClick() {
        super.onPhotoModeClick()
        resetTrialCardUnlocked()
    }

    override fun onShareClick() {
        super.onShareClick()
        analyticsTracker.reportShareButton("RTR")
        tryShare(rtrInteractor.recognizedText)
    }

    override fun onRecognizeLanguagesClick() {
        super.onRecognizeLanguagesClick()
        router.showDialog("recognize_language_dialog_screen", null)
    }

    override fun onRecognizeLanguagesUpdated() {
        super.onRecognizeLanguagesUpdated()
        showOnView()
    }

    private fun tryShare(text: String?) {
        if (checkPremiumOrTryUnlock()) {
            router.share(text)
        }
    }

    /**
     * This inverts the check: true means neither premium nor an unlock allowed the selection. A
     * trial unlock may be spent here as a side effect.
     */
    override fun onTextSelectedAndNotLink(): Boolean {
        return !checkPremiumOrTryUnlock()
    }

    // Premium users and already unlocked cards pass; otherwise a trial unlock is attempted
    private fun checkPremiumOrTryUnlock(): Boolean {
        return if (isPremium || isTrialCardUnlocked) true else tryUnlockNote()
    }

    private fun tryUnlockNote(): Boolean {
        val isUnlocked =
            if (trialInteractor.isUnlockAvailable()) {
                trialInteractor.unlock()
                isTrialCardUnlocked = true
                true
            } else {
                false
            }
        // This runs whether or not the unlock worked, so the trial dialog can follow a success as
        // well as a failure.
        showTrialDialogIfNeeded()
        return isUnlocked
    }

    private fun showTrialDialogIfNeeded() {
        if (trialInteractor.shouldShowTrialDialog()) {
            router.showDialog("trial_dialog_screen", trialInteractor.getTrialDialogType())
        }
    }

    override fun onEngineClick() {
        super.onEngineClick()
        router.navigateToActivity("rtr_promo_screen")
    }

    override fun onDeleteNoteClick() {
        super.onDeleteNoteClick()
        AnalyticsTracker.reportDeleteButton("RTR", 0)
        // Deleting returns to idle without saving, and the unlock is dropped together with the
        // text.
        stateMachine.changeToRtrIdleState()
        resetTrialCardUnlocked()
    }

    override fun onSaveNoteClick() {
        super.onSaveNoteClick()
        analyticsTracker.reportSaveButton("RTR")
        val note = createNote()
        // Navigation waits until the save completes and is delivered on the UI thread.
        noteInteractor.addOrUpdateNote(note)
            .observeOn(schedulerProvider.ui())
            .subscribe({
                router.navigateToActivity("single_note_screen")
            }, { })
    }

    private fun resetTrialCardUnlocked() {
        isTrialCardUnlocked = false
    }

    private fun createNote(): Note {
        // The note's unlocked flag copies isTrialCardUnlocked at save time. A premium user who
        // never spent an unlock saves it as not unlocked.
        return Note.createNoteForFirstSave(rtrInteractor.recognizedText).apply {
            setUnlocked(isTrialCardUnlocked)
        }
    }
}
