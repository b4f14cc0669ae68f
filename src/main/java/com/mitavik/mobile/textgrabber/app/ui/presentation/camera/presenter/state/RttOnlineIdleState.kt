/*
 * Online idle state of real-time translation. On entry it reports the screen, subscribes to
 * network availability on the UI scheduler and clears the offline button flag. The subscription is
 * disposed on leave. Losing the network moves to the online-idle use-offline state. Regaining the
 * network turns off an enabled offline flag and redraws. Language clicks open the online dialogs,
 * and language changes redraw and report the pair. The offline toggle behaves like the one in
 * RttOnlineErrorState.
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

import io.reactivex.disposables.Disposable

class RttOnlineIdleState(
        dependencies: StateCommonDependencies,
        rttSharedData: RttSharedData,
        cameraModeInteractor: CameraModeInteractor,
        @OnlineTranslation realtimeTranslationInteractor: CameraRealtimeTranslationInteractor,
        private val networkStatus: NetworkStatus,
        private val matcherLanguagesInteractor: MatcherLanguagesInteractor,
        premiumInteractor: PremiumInteractor,
        trialInteractor: TrialInteractor
) : BaseRttIdleState(
        dependencies, rttSharedData, cameraModeInteractor, realtimeTranslationInteractor,
        premiumInteractor, trialInteractor
) {

    override val stateName: String = "rtt_online_idle"

    /**
     * This reference is set on every entry and disposed in onStateLeave. Enter and leave must
     * alternate, because each entry overwrites the reference.
     */
    private var disposable: Disposable? = null

    override fun onStateEnter() {
        analyticsTracker.screenRttOnline()
        // Results are observed on the UI scheduler because onNetworkStatus changes state and
        // redraws the view.
        disposable = networkStatus.isNetworkAvailableObservable()
                .observeOn(schedulerProvider.ui())
                .subscribe(this::onNetworkStatus)
        rttSharedData.rttOfflineStatusData.offlineRttButtonSelected = false
        super.onStateEnter()
    }

    /**
     * On false, the state always leaves for the use-offline state. On true, it acts only when
     * offline is enabled. For example, with isOfflineRttEnabled = true, a true emission sets the
     * flag to false and calls showOnView once. A second true emission then does nothing.
     */
    private fun onNetworkStatus(isConnected: Boolean) {
        if (!isConnected) {
            stateMachine.changeToRttOnlineIdleUseOfflineState()
        } else {
            if (rttSharedData.rttOfflineStatusData.isOfflineRttEnabled) {
                rttSharedData.rttOfflineStatusData.isOfflineRttEnabled = false
                showOnView()
            }
        }
    }

    override fun changeToRttRecognitionState() {
        stateMachine.changeToRttOnlineRecognitionState()
    }

    override fun onRttOfflineToggleClick() {
        super.onRttOfflineToggleClick()
        analyticsTracker.reportTappedUseOffline("Translate")
        // A false result means no offline pair was matched, so the offline dialog opens. The
        // change to offline idle happens either way.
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
        // The arguments are passed as they stand. Unlike the source dialog, the target dialog
        // receives arguments.
        val dialogArgs = LanguageDialogArgs(1L, null, "")
        router.showDialog("online_language_options_dialog_screen", dialogArgs)
    }

    override fun onRttLanguageChanged() {
        super.onRttLanguageChanged()
        // The redraw comes first. The report then reads the same current pair from the interactor.
        showOnView()
        analyticsTracker.reportChooseLanguagePair("Translate",
                realtimeTranslationInteractor.languagePair)
    }

    /**
     * Disposing here stops network emissions from changing state or redrawing once this state has
     * been left.
     */
    override fun onStateLeave() {
        super.onStateLeave()
        disposable?.dispose()
    }
}
