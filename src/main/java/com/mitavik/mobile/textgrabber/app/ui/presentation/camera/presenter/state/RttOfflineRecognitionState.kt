/*
 * Offline version of the recognition state. It passes the @OfflineTranslation interactor to
 * BaseRttRecognitionState and maps the idle and translation transitions to their offline
 * counterparts.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state

import com.mitavik.mobile.textgrabber.app.di.OfflineTranslation
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraRealtimeTranslationInteractor

class RttOfflineRecognitionState(
        dependencies: StateCommonDependencies,
        rttSharedData: RttSharedData,
        @OfflineTranslation interactor: CameraRealtimeTranslationInteractor
) : BaseRttRecognitionState(dependencies, rttSharedData, interactor) {

    override val stateName: String = "rtt_offline_recognition"
    override val analyticsScreenName: String = "Translate Offline"

    /**
     * Either exit from recognition leads to an offline state: back to offline idle, or forward to
     * offline translation.
     */
    override fun changeToRttIdleState() {
        stateMachine.changeToRttOfflineIdleState()
    }

    override fun changeToRttTranslationState() {
        stateMachine.changeToRttOfflineTranslationState()
    }
}
