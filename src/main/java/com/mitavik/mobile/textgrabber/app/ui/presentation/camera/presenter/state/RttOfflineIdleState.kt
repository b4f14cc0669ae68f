/*
 * Offline variant of the RTT idle state, built on BaseRttIdleState with the offline-tagged
 * translation interactor. On entry it reports the screen and marks the offline RTT button as
 * visible, enabled and selected in the shared RTT data before the base entry runs. Starting
 * recognition goes to the offline recognition state. The offline toggle maps the offline languages
 * to online ones, switches to online idle and clears the force-offline flag that RtrIdleState
 * checks. Source and target language clicks open the same offline language options dialog.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state

import com.mitavik.mobile.textgrabber.app.di.OfflineTranslation
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraModeInteractor
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraRealtimeTranslationInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.PremiumInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.trial.TrialInteractor
import com.mitavik.mobile.textgrabber.app.interactor.translate.matching.MatcherLanguagesInteractor

class RttOfflineIdleState constructor(
    dependencies: StateCommonDependencies,
    rttSharedData: RttSharedData,
    cameraModeInteractor: CameraModeInteractor,
    @OfflineTranslation realtimeTranslationInteractor: CameraRealtimeTranslationInteractor,
    private val matcherLanguagesInteractor: MatcherLanguagesInteractor,
    premiumInteractor: PremiumInteractor,
    trialInteractor: TrialInteractor
) : BaseRttIdleState(
    dependencies,
    rttSharedData,
    cameraModeInteractor,
    realtimeTranslationInteractor,
    premiumInteractor,
    trialInteractor
) {
    override val stateName: String = "rtt_offline_idle"

    override fun onStateEnter() {
        analyticsTracker.screenRttOffline()
        // These flags are written before super.onStateEnter(), so the shared data already holds
        // them when the base entry runs.
        rttSharedData.rttOfflineStatusData.isOfflineRttButtonVisible = true
        rttSharedData.rttOfflineStatusData.isOfflineRttEnabled = true
        rttSharedData.rttOfflineStatusData.isOfflineRttButtonSelected = true
        super.onStateEnter()
    }

    override fun changeToRttRecognitionState() {
        // This override of the base hook makes recognition start in the offline recognition state.
        stateMachine.changeToRttOfflineRecognitionState()
    }

    override fun onRttOfflineToggleClick() {
        super.onRttOfflineToggleClick()
        // Languages are matched before the state change, so the online idle state starts with a
        // pair derived from the offline one.
        matcherLanguagesInteractor.matchOfflineToOnline()
        stateMachine.changeToRttOnlineIdleState()
        // The flag is cleared after the switch is requested; RtrIdleState reads it to choose which
        // RTT idle state to open.
        modeInteractor.isForceOfflineEnabled = false
    }

    override fun onRttSourceLanguageClick() {
        super.onRttSourceLanguageClick()
        router.showDialog("offline_language__options_dialog_screen", null)
    }

    override fun onRttTargetLanguageClick() {
        super.onRttTargetLanguageClick()
        router.showDialog("offline_language__options_dialog_screen", null)
    }

    override fun onRttLanguageChanged() {
        super.onRttLanguageChanged()
        showOnView()
        // Each change redraws the view and reports the current offline pair under the offline
        // translation label.
        analyticsTracker.reportChooseLanguagePair(
            "Translate Offline",
            realtimeTranslationInteractor.languagePair
        )

    }

    override fun onRttToggleClick() {
        super.onRttToggleClick()
        // This override only matches languages; it requests no state change itself.
        matcherLanguagesInteractor.matchOfflineToOnline()
    }
}
