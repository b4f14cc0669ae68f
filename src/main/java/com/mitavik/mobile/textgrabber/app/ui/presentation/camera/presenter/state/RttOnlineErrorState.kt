/*
 * Idle-like state shown after online real-time translation fails. It builds on BaseRttIdleState
 * with the online interactor and clears both offline flags on entry. It draws the error screen
 * instead of the idle one. Tapping the error retries by going to online translation. The offline
 * toggle tries to carry the online language pair over to offline, opens the offline language
 * dialog if that match fails, and then moves to offline idle in either case.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state

import com.mitavik.mobile.textgrabber.app.di.OnlineTranslation
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraModeInteractor
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraRealtimeTranslationInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.PremiumInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.trial.TrialInteractor
import com.mitavik.mobile.textgrabber.app.interactor.translate.matching.MatcherLanguagesInteractor
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.RttIdleData

class RttOnlineErrorState(
        dependencies: StateCommonDependencies,
        rttSharedData: RttSharedData,
        cameraModeInteractor: CameraModeInteractor,
        @OnlineTranslation realtimeTranslationInteractor: CameraRealtimeTranslationInteractor,
        private val matcherLanguagesInteractor: MatcherLanguagesInteractor,
        premiumInteractor: PremiumInteractor,
        trialInteractor: TrialInteractor
) : BaseRttIdleState(
        dependencies, rttSharedData, cameraModeInteractor,
        realtimeTranslationInteractor, premiumInteractor, trialInteractor
) {
    override val stateName: String = "rtt_online_error"

    /**
     * Both offline flags are cleared before the base entry logic runs, so that logic already sees
     * offline as off.
     */
    override fun onStateEnter() {
        rttSharedData.rttOfflineStatusData.offlineRttButtonSelected = false
        rttSharedData.rttOfflineStatusData.isOfflineRttEnabled = false
        super.onStateEnter()
    }

    override fun changeToRttRecognitionState() {
        stateMachine.changeToRttOnlineRecognitionState()
    }

    /**
     * This builds the same RttIdleData as the idle screen (flashlight data, current online pair,
     * offline status) but sends it to showRttError.
     */
    override fun showOnView() {
        view.showRttError(
                RttIdleData(
                        flashlightData,
                        realtimeTranslationInteractor.languagePair,
                        rttSharedData.rttOfflineStatusData
                )
        )
    }

    override fun onRttOfflineToggleClick() {
        super.onRttOfflineToggleClick()
        analyticsTracker.reportTappedUseOffline("Translate")
        // A false result means no offline pair was matched, so the user is asked to choose one.
        // The state still changes to offline idle right after the dialog is requested.
        if (!matcherLanguagesInteractor.tryMatchOnlineToOffline()) {
            router.showDialog("offline_language__options_dialog_screen", null)
        }
        stateMachine.changeToRttOfflineIdleState()
    }

    /**
     * Retry: after the base handling, control goes straight to online translation.
     */
    override fun onOnlineRttErrorClick() {
        super.onOnlineRttErrorClick()
        stateMachine.changeToRttOnlineTranslationState()
    }
}
