/*
 * Idle state for realtime translation. On entry it draws the translation idle screen, records the
 * mode and starts an asynchronous premium check. A camera-button click stores the camera info and
 * hands off to the subclass's recognition state, but only for premium users or when a trial unlock
 * is available; otherwise a dialog is opened. The RTT toggle goes back to the realtime recognition
 * idle state.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state

import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraModeInteractor
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraRealtimeTranslationInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.PremiumInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.trial.TrialInteractor
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.CameraInfoForRtr
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.RttIdleData

abstract class BaseRttIdleState(
    dependencies: StateCommonDependencies, 
    protected val rttSharedData: RttSharedData, 
    protected val modeInteractor: CameraModeInteractor,
    protected val realtimeTranslationInteractor: CameraRealtimeTranslationInteractor,
    private val premiumInteractor: PremiumInteractor,
    private val trialInteractor: TrialInteractor
) : BaseRealtimeIdleState(dependencies) {
    
    /**
     * Starts as false and is set only when the premium query emits on the UI scheduler. Until then
     * a camera click passes only if a trial unlock is available.
     */
    private var isPremium = false
    
    override fun onStateEnter() {
        super.onStateEnter()
        showOnView()
        // Remember this mode as the last used camera mode
        modeInteractor.setLastCameraMode(2)
        modeInteractor.setLastRealtimeCameraMode(2)
        // Runs after showOnView, so the first draw does not wait for the premium result.
        updateIsPremium()
    }
    
    private fun updateIsPremium() {
        premiumInteractor
            .isPremiumSingle()
            .observeOn(schedulerProvider.ui())
            .subscribe { isPremium ->
                this.isPremium = isPremium
            }
    }
    
    override fun showOnView() {
        val languagePair = realtimeTranslationInteractor.languagePair
        // Builds the screen from the current language pair and offline status each time it is
        // called, including after each flashlight toggle.
        view.showRttIdle(RttIdleData(flashlightData, languagePair, rttSharedData.rttOfflineStatusData))
    }
    
    final override fun onCameraButtonClick(cameraInfoForRtr: CameraInfoForRtr) {
        super.onCameraButtonClick(cameraInfoForRtr)
        // The camera info is stored before the state change, so the recognition state can read it
        // from cameraInfoSharedData.
        if (isPremiumOrTrialAvailable()) {
            cameraInfoSharedData.cameraInfoForRtr = cameraInfoForRtr
            changeToRttRecognitionState()
        } else {
            router.showDialog("trial_dialog_screen", 4)
        }
    }
    
    protected abstract fun changeToRttRecognitionState()
    
    /**
     * isPremium is checked first; the trial flag is read only for non-premium users.
     */
    private fun isPremiumOrTrialAvailable() = isPremium || trialInteractor.isUnlockAvailable
    
    override fun onRttToggleClick() {
        super.onRttToggleClick()
        stateMachine.changeToRtrIdleState()
    }
}
