/*
 * Idle state of the RTR camera screen. On entry it draws the idle view with the flashlight data
 * and the current recognition languages, shows the RTT hint the first time, reports the screen and
 * records this mode in the mode interactor. A camera button press stores the camera info in the
 * shared data before switching to the recognition state, which reads it from there. Language
 * updates redraw the view, and the RTT toggle picks the offline or online RTT idle state from the
 * force-offline flag.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state

import com.mitavik.mobile.textgrabber.app.data.preference.CameraPreferences
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraModeInteractor
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraRealtimeRecognitionInteractor
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.CameraInfoForRtr
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.RtrData

class RtrIdleState constructor(
    dependencies: StateCommonDependencies,
    private val modeInteractor: CameraModeInteractor,
    private val recognizeInteractor: CameraRealtimeRecognitionInteractor,
    private val cameraPreferences: CameraPreferences
) : BaseRealtimeIdleState(dependencies) {

    override val stateName: String = "rtr_idle"

    override fun onStateEnter() {
        super.onStateEnter()
        showOnView()
        tryShowHint()
        analyticsTracker.screenRTR()
        // Both the general last camera mode and the last realtime mode get the same value here.
        modeInteractor.lastCameraMode = 1
        modeInteractor.lastRealtimeCameraMode = 1
    }

    override fun showOnView() {
        val languages = recognizeInteractor.languages
        view.showRtrIdle(RtrData(flashlightData, languages))
    }

    // The hint is shown only once
    private fun tryShowHint() {
        // The flag is saved right after the hint is shown, so leaving and re-entering this state
        // does not show it again.
        if (!cameraPreferences.isRttHintShown()) {
            view.showRttHint()
            cameraPreferences.setRttHintShown()
        }
    }

    override fun onCameraButtonClick(cameraInfoForRtr: CameraInfoForRtr) {
        super.onCameraButtonClick(cameraInfoForRtr)
        // This must be stored before the state change: RtrRecognitionState reads it on entry and
        // throws if it is null.
        cameraInfoSharedData.cameraInfoForRtr = cameraInfoForRtr
        stateMachine.changeToRtrRecognitionState()
    }

    override fun onRecognizeLanguagesClick() {
        super.onRecognizeLanguagesClick()
        router.showDialog("recognize_language_dialog_screen", null)
    }

    override fun onRecognizeLanguagesUpdated() {
        super.onRecognizeLanguagesUpdated()
        showOnView()
    }

    override fun onRttToggleClick() {
        super.onRttToggleClick()
        changeToRttIdleState()
    }

    private fun changeToRttIdleState() {
        // The choice depends only on this flag, which RttOfflineIdleState clears when its offline
        // toggle switches back to online.
        if (modeInteractor.isForceOfflineEnabled) {
            stateMachine.changeToRttOfflineIdleState()
        } else {
            stateMachine.changeToRttOnlineIdleState()
        }
    }
}
