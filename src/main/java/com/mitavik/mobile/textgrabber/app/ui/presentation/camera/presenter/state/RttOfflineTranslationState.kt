/*
 * Offline version of the translation state. It wires the offline interactor into
 * BaseRttTranslationState, points the idle and preview transitions to offline states and stops
 * translation when an error arrives.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state

import com.mitavik.mobile.textgrabber.app.di.OfflineTranslation
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraRealtimeTranslationInteractor
import com.mitavik.mobile.textgrabber.app.util.Logger

class RttOfflineTranslationState(
        dependencies: StateCommonDependencies,
        rttSharedData: RttSharedData,
        @OfflineTranslation interactor: CameraRealtimeTranslationInteractor
) : BaseRttTranslationState(dependencies, rttSharedData, interactor) {

    override val stateName: String = "rtt_offline_translation"
    /**
     * These two names override analyticsScreen and analyticsCategory from BaseRttTranslationState,
     * which differ from the analyticsScreenName used by the sibling states.
     */
    override val analyticsScreen: String = "Translate Offline"
    override val analyticsCategory: String = "Offline Translation"

    override fun changeToRttIdleState() {
        stateMachine.changeToRttOfflineIdleState()
    }

    override fun changeToRttPreviewState() {
        stateMachine.changeToRttOfflinePreviewState()
    }

    /**
     * The base error handling runs first. The warning is then logged under stateName with the
     * throwable attached, and translation is stopped last.
     */
    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        Logger.w(stateName, "Rtt translation error ${throwable.message}", throwable)
        super.stopTranslation()
    }
}
