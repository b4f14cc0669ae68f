/*
 * Idle state that the timeout state enters when the network reports unavailable, prompting a
 * switch to offline translation. On entry it runs the base entry, shows the offline toggle visible
 * and unselected, and draws the view. Only then does it subscribe to network availability on the
 * UI scheduler, and a true value returns to the online idle state. The offline toggle tries a
 * language match before going to offline idle, the real-time toggle goes to changeToRtrIdleState,
 * and onStateLeave disposes the subscription.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state

import com.mitavik.mobile.textgrabber.app.data.network.NetworkStatus
import com.mitavik.mobile.textgrabber.app.di.OnlineTranslation
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraRealtimeTranslationInteractor
import com.mitavik.mobile.textgrabber.app.interactor.translate.matching.MatcherLanguagesInteractor
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.RttIdleData

import io.reactivex.disposables.Disposable

class RttOnlineIdleUseOfflineState(
        dependencies: StateCommonDependencies,
        private val rttSharedData: RttSharedData,
        @OnlineTranslation private val realtimeTranslationInteractor: CameraRealtimeTranslationInteractor,
        private val networkStatus: NetworkStatus,
        private val matcherLanguagesInteractor: MatcherLanguagesInteractor
) : BaseRealtimeIdleState(dependencies) {
    /**
     * Network subscription from onStateEnter, disposed in onStateLeave.
     */
    private var disposable: Disposable? = null

    override val stateName: String
        get() = "rtt_online_use_offline_state"

    override fun onStateEnter() {
        super.onStateEnter()
        analyticsTracker.screenRttUseOfflineHint()
        // Unlike the timeout state, isOfflineRttEnabled is left as it was; only visibility and
        // selection are set.
        rttSharedData.rttOfflineStatusData.isOfflineRttButtonVisible = true
        rttSharedData.rttOfflineStatusData.isOfflineRttButtonSelected = false
        showOnView()
        // Subscribed last, after the screen is drawn; the callback reacts only to true, returning
        // to online idle when the connection is back.
        disposable = networkStatus.isNetworkAvailableObservable().observeOn(schedulerProvider.ui()).subscribe { onNetworkStatus(it) }
    }

    private fun onNetworkStatus(isConnected: Boolean) {
        if (isConnected) {
            stateMachine.changeToRttOnlineIdleState()
        }
    }

    override fun onRttOfflineToggleClick() {
        super.onRttOfflineToggleClick()
        // Same fallback as the timeout state: with no offline match the offline language dialog
        // opens, and the move to offline idle still follows.
        if (!matcherLanguagesInteractor.tryMatchOnlineToOffline()) {
            router.showDialog("offline_language__options_dialog_screen", null)
        }
        stateMachine.changeToRttOfflineIdleState()
    }

    override fun showOnView() {
        view.showRttUseOffline(RttIdleData
                (flashlightData, realtimeTranslationInteractor.languagePair,
                        rttSharedData.rttOfflineStatusData))
    }

    override fun onRttToggleClick() {
        super.onRttToggleClick()
        // After the base toggle handling, leaves real-time translation for the
        // changeToRtrIdleState target.
        stateMachine.changeToRtrIdleState()
    }

    override fun onStateLeave() {
        super.onStateLeave()
        disposable?.dispose()
    }
}
