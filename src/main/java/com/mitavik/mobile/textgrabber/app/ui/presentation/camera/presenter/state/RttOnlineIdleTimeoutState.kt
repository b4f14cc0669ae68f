/*
 * Idle state that the online translation state's seven-second timer moves to, offering offline
 * translation while online language choice stays available. On entry it subscribes to network
 * availability on the UI scheduler, so that a lost connection switches to the use-offline state.
 * It then marks the offline toggle visible, enabled and unselected in the shared offline status
 * data, and only after that runs the base idle entry. Language clicks open online dialogs through
 * the router, and the offline toggle moves to offline idle through the state machine. The network
 * subscription lasts until onStateLeave disposes it.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state

import com.mitavik.mobile.textgrabber.app.data.network.NetworkStatus
import com.mitavik.mobile.textgrabber.app.di.OnlineTranslation
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraModeInteractor
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraRealtimeTranslationInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.PremiumInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.trial.TrialInteractor
import com.mitavik.mobile.textgrabber.app.interactor.translate.matching.MatcherLanguagesInteractor
import com.mitavik.mobile.textgrabber.app.ui.adapter.language_options.online.LanguageDialogArgs
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.RttIdleData

import io.reactivex.disposables.Disposable

class RttOnlineIdleTimeoutState(
        dependencies: StateCommonDependencies,
        rttSharedData: RttSharedData,
        cameraModeInteractor: CameraModeInteractor,
        @OnlineTranslation realtimeTranslationInteractor: CameraRealtimeTranslationInteractor,
        private val networkStatus: NetworkStatus,
        private val matcherLanguagesInteractor: MatcherLanguagesInteractor,
        premiumInteractor: PremiumInteractor,
        trialInteractor: TrialInteractor
) : BaseRttIdleState(dependencies, rttSharedData, cameraModeInteractor, realtimeTranslationInteractor, premiumInteractor, trialInteractor) {
    /**
     * Holds the network subscription made in onStateEnter so onStateLeave can dispose it; without
     * that, the callback could keep changing state after this state is left.
     */
    private var disposable: Disposable? = null

    override val stateName: String
        get() = "rtt_online_idle_timeout"

    override fun onStateEnter() {
        analyticsTracker.screenRttUseOfflineHint()
        // Results are observed on the UI scheduler, so onNetworkStatus and any state change it
        // starts run there.
        disposable = networkStatus.isNetworkAvailableObservable()
                .observeOn(schedulerProvider.ui())
                .subscribe(this::onNetworkStatus)
        // These flags are set before super.onStateEnter, so any base entry code that reads
        // rttSharedData already sees the toggle visible, enabled and unselected.
        rttSharedData.rttOfflineStatusData.isOfflineRttButtonSelected = false
        rttSharedData.rttOfflineStatusData.isOfflineRttButtonVisible = true
        rttSharedData.rttOfflineStatusData.isOfflineRttEnabled = true
        super.onStateEnter()
    }

    private fun onNetworkStatus(isConnected: Boolean) {
        // Only a lost connection acts; true values are ignored, so a network that stays up keeps
        // this timeout state.
        if (!isConnected) {
            stateMachine.changeToRttOnlineIdleUseOfflineState()
        }
    }

    /**
     * From this idle state, recognition goes to the online recognition state.
     */
    override fun changeToRttRecognitionState() {
        stateMachine.changeToRttOnlineRecognitionState()
    }

    override fun onRttOfflineToggleClick() {
        super.onRttOfflineToggleClick()
        analyticsTracker.reportTappedUseOffline("Translate")
        // Tries to map the current online language pair to offline languages; when no match exists
        // the offline language options dialog opens, but the move to offline idle happens in
        // either case.
        if (!matcherLanguagesInteractor.tryMatchOnlineToOffline()) {
            router.showDialog("offline_language__options_dialog_screen", null)
        }
        stateMachine.changeToRttOfflineIdleState()
    }

    override fun onRttSourceLanguageClick() {
        super.onRttSourceLanguageClick()
        router.showDialog("online_rtt_source_language_dialog_screen", null)
    }

    override fun onRttTargetLanguageClick() {
        super.onRttTargetLanguageClick()
        // Target dialog arguments are 1L, null and an empty string, the same ones the online
        // preview state passes.
        val args = LanguageDialogArgs(1L, null, "")
        router.showDialog("online_language_options_dialog_screen", args)
    }

    override fun showOnView() {
        // Draws the timeout idle screen from the flashlight data, the online interactor's current
        // language pair and the shared offline status flags.
        view.showRttOnlineIdleTimeout(RttIdleData
                (flashlightData,
                        realtimeTranslationInteractor.languagePair,
                        rttSharedData.rttOfflineStatusData))
    }

    override fun onRttLanguageChanged() {
        super.onRttLanguageChanged()
        showOnView()
        // The pair is read after super has run, so the report carries the pair in effect after the
        // change.
        analyticsTracker.reportChooseLanguagePair("Translate", realtimeTranslationInteractor.languagePair)
    }

    override fun onStateLeave() {
        // Base leave runs first, then the subscription is disposed; the safe call covers a leave
        // with no subscription made.
        super.onStateLeave()
        disposable?.dispose()
    }
}
