/*
 * Idle state of photo mode. On entry it records photo as the last camera mode, renders the
 * flashlight and recognition languages, and logs the camera screen. Some actions update the view
 * in place: the flashlight toggle, updated languages and focus. Others hand off: the shutter goes
 * to picture taking, the gallery to the picking state, realtime to the last realtime mode, plus
 * the notes screen and language dialog. It is a static state, so other states can return to it
 * through changeToLastStaticState.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state

import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_recognize.RecognizePreferences
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraModeInteractor
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.CameraInfoForRtr
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.PhotoData

class PhotoIdleState(
    dependencies: StateCommonDependencies,
    private val modeInteractor: CameraModeInteractor,
    private val recognizePreferences: RecognizePreferences
) : BaseCameraState(dependencies) {

    override val stateName = "photo_idle"
    override val isStaticState = true

    override fun onStateEnter() {
        super.onStateEnter()
        // Stores 0, the same photo code that InitState's start-mode switch maps to this state.
        modeInteractor.setLastCameraMode(0)
        showOnView()

        analyticsTracker.screenCamera()
    }

    /**
     * Re-reads languages from preferences on every render, so onRecognizeLanguagesUpdated only
     * needs to call this.
     */
    private fun showOnView() {
        val languagesForRecognition: List<TextGrabberLanguage> = recognizePreferences.getRecognizeLanguages()
        view.showPhotoIdle(PhotoData(flashlightData, languagesForRecognition))
    }

    override fun onFocusClick() {
        super.onFocusClick()
        view.focusCamera()
    }

    override fun onCameraButtonClick(cameraInfoForRtr: CameraInfoForRtr) {
        super.onCameraButtonClick(cameraInfoForRtr)
        analyticsTracker.reportSnapshot()
        stateMachine.changeToPhotoPictureTakingState()
    }

    override fun onFlashlightClick() {
        super.onFlashlightClick()
        flashlightData.toggleEnable()
        showOnView()
    }

    override fun onPickFromGalleryClick() {
        super.onPickFromGalleryClick()
        stateMachine.changeToPickFromGalleryState()
    }

    override fun onRealtimeModeClick() {
        super.onRealtimeModeClick()
        // Realtime modes: 1 - recognition, 2 - translation
        when (modeInteractor.getLastRealtimeCameraMode()) {
            1 -> stateMachine.changeToRtrIdleState()
            2 -> changeToRttIdleState()
            else -> throw IllegalStateException("Unknown realtime mode")
        }
    }

    /**
     * Same choice as InitState: force-offline leads to the offline idle variant, otherwise the
     * online one.
     */
    private fun changeToRttIdleState() {
        if (modeInteractor.isForceOfflineEnabled()) {
            stateMachine.changeToRttOfflineIdleState()
        } else {
            stateMachine.changeToRttOnlineIdleState()
        }
    }

    override fun onNotesListClick() {
        super.onNotesListClick()
        router.navigateToActivity("notes_screen")
    }

    override fun onRecognizeLanguagesClick() {
        super.onRecognizeLanguagesClick()
        router.showDialog("recognize_language_dialog_screen", null)
    }

    override fun onRecognizeLanguagesUpdated() {
        super.onRecognizeLanguagesUpdated()
        showOnView()
    }
}
