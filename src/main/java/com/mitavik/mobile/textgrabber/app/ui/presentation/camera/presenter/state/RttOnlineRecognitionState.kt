/*
 * Online variant of real-time recognition: BaseRttRecognitionState does the work with the online
 * interactor, and this class supplies only the state name, the analytics screen and the online
 * idle and translation states to move to.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state

import com.mitavik.mobile.textgrabber.app.di.OnlineTranslation
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraRealtimeTranslationInteractor

class RttOnlineRecognitionState(
        dependencies: StateCommonDependencies,
        rttSharedData: RttSharedData,
        @OnlineTranslation interactor: CameraRealtimeTranslationInteractor
) : BaseRttRecognitionState(dependencies, rttSharedData, interactor) {

    override val stateName: String
        get() = "rtt_online_recognition"

    override val analyticsScreenName: String = "Translate"


    override fun changeToRttIdleState() {
        stateMachine.changeToRttOnlineIdleState()
    }

    override fun changeToRttTranslationState() {
        stateMachine.changeToRttOnlineTranslationState()
    }
}
