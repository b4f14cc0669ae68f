/*
 * Offline version of the real-time translation preview state. It reuses BaseRttPreviewState with
 * the interactor bound by @OfflineTranslation. It adds only the name strings, the offline targets
 * for state changes and the offline language dialog.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state

import com.mitavik.mobile.textgrabber.app.di.OfflineTranslation
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraRealtimeTranslationInteractor
import com.mitavik.mobile.textgrabber.app.interactor.note.NoteInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.PremiumInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.trial.TrialInteractor

class RttOfflinePreviewState(
        dependencies: StateCommonDependencies,
        rttSharedData: RttSharedData,
        @OfflineTranslation rttOfflineInteractor: CameraRealtimeTranslationInteractor,
        noteInteractor: NoteInteractor,
        premiumInteractor: PremiumInteractor,
        trialInteractor: TrialInteractor
) : BaseRttPreviewState(
        dependencies, rttSharedData, rttOfflineInteractor, noteInteractor, premiumInteractor, trialInteractor
) {

    override val stateName: String = "rtt_offline_preview"
    override val analyticsScreenName: String = "Translate Offline"

    /**
     * Both transitions go to offline states, so a preview started offline stays in the offline
     * chain.
     */
    override fun changeToRttRecognitionState() {
        stateMachine.changeToRttOfflineRecognitionState()
    }

    override fun changeToRttIdleState() {
        stateMachine.changeToRttOfflineIdleState()
    }

    override fun onRttSourceLanguageClick() {
        super.onRttSourceLanguageClick()
        // The source and target clicks both open the same offline language dialog with no
        // arguments, after the base click handling.
        router.showDialog("offline_language__options_dialog_screen", null)
    }

    override fun onRttTargetLanguageClick() {
        super.onRttTargetLanguageClick()
        router.showDialog("offline_language__options_dialog_screen", null)
    }

    override fun onRttLanguageChanged() {
        super.onRttLanguageChanged()
        // The view is redrawn after the base handling so that it shows the newly chosen language
        // pair.
        showOnView()
    }
}
