/*
 * Routes camera-screen events into a state machine. Each view callback is forwarded to whatever
 * state object the machine holds at that moment, so the response to a click or permission result
 * is decided by that state, not by this presenter. Only the lifecycle methods switch states
 * directly: the machine goes to empty on first attach and on stop, and to init on start. The
 * machine is built lazily from the injected dependencies and the presenter's viewState.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter

import com.mitavik.mobile.camera.CaptureResult
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.CameraInfoForRtr
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state.CameraStateMachineImpl
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state.StateMachineDependencies
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.CameraView
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter

import javax.inject.Inject

@InjectViewState
class CameraPresenter @Inject constructor(
        private val stateMachineDependencies: StateMachineDependencies
) : MvpPresenter<CameraView>() {

    /**
     * The machine is built on first access and then kept, so one machine, bound to the viewState
     * read at that moment, serves the presenter for its whole life.
     */
    private val stateMachine: CameraStateMachineImpl by lazy {
        CameraStateMachineImpl(stateMachineDependencies, viewState)
    }

    /**
     * Puts the machine in the empty state before any view event arrives; onViewStart later moves
     * it to init.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        stateMachine.changeToEmptyState()
    }

    /**
     * Works as a pair with onViewStop. Each start enters init, and each stop drops back to empty,
     * so events that arrive between a stop and the next start reach the empty state's handlers.
     */
    fun onViewStart() {
        stateMachine.changeToInitState()
    }

    fun onViewStop() {
        stateMachine.changeToEmptyState()
    }

    /**
     * From here on, each handler reads the machine's current state when it is called and delegates
     * to it. A state change made between two events therefore applies to the next call without
     * this presenter tracking anything.
     */
    fun onCameraPermissionsGranted() {
        stateMachine.state.onCameraPermissionGranted()
    }

    fun onCameraPermissionsDenied() {
        stateMachine.state.onCameraPermissionsDenied()
    }

    fun onCameraReady(isFlashlightAvailable: Boolean) {
        stateMachine.state.onCameraReady(isFlashlightAvailable)
    }

    fun onPictureTaken(captureResult: CaptureResult) {
        stateMachine.state.onPictureTaken(captureResult)
    }

    fun onGalleryPermissionsGranted() {
        stateMachine.state.onGalleryPermissionsGranted()
    }

    fun onGalleryPermissionsDenied() {
        stateMachine.state.onGalleryPermissionsDenied()
    }

    fun onRecognizeLanguagesUpdated() {
        stateMachine.state.onRecognizeLanguagesUpdated()
    }

    fun onFocusClick() {
        stateMachine.state.onFocusClick()
    }

    /**
     * The RTR camera info is passed unchanged to the current state.
     */
    fun onCameraButtonClick(cameraInfoForRtr: CameraInfoForRtr) {
        stateMachine.state.onCameraButtonClick(cameraInfoForRtr)
    }

    fun onNotesListClick() {
        stateMachine.state.onNotesListClick()
    }

    /**
     * The presenter and state names differ here: onFlashlightButtonClick calls onFlashlightClick.
     * The same happens with onShareNoteClick and onCameraNeedPermissionsClick, so trace these by
     * the state's method name.
     */
    fun onFlashlightButtonClick() {
        stateMachine.state.onFlashlightClick()
    }

    fun onPickFromGalleryClick() {
        stateMachine.state.onPickFromGalleryClick()
    }

    fun onPhotoModeClick() {
        stateMachine.state.onPhotoModeClick()
    }

    fun onRealtimeModeClick() {
        stateMachine.state.onRealtimeModeClick()
    }

    fun onRecognizeLanguagesClick() {
        stateMachine.state.onRecognizeLanguagesClick()
    }

    fun onShareNoteClick() {
        stateMachine.state.onShareClick()
    }

    fun onEngineClick() {
        stateMachine.state.onEngineClick()
    }

    fun onDeleteNoteClick() {
        stateMachine.state.onDeleteNoteClick()
    }

    fun onSaveNoteClick() {
        stateMachine.state.onSaveNoteClick()
    }

    fun onCameraNeedPermissionsClick() {
        stateMachine.state.onNeedCameraPermissionsClick()
    }

    fun onRttToggleClick() {
        stateMachine.state.onRttToggleClick()
    }

    fun onRttOfflineToggleClick() {
        stateMachine.state.onRttOfflineToggleClick()
    }

    fun onRttSourceLanguageClick() {
        stateMachine.state.onRttSourceLanguageClick()
    }

    fun onRttTargetLanguageClick() {
        stateMachine.state.onRttTargetLanguageClick()
    }

    /**
     * The presenter's name is plural, but it calls the state's singular onRttLanguageChanged.
     */
    fun onRttLanguagesChanged() {
        stateMachine.state.onRttLanguageChanged()
    }

    /**
     * The expression body returns whatever the state's handler returns, unlike the block-bodied
     * handlers around it.
     */
    fun onTextSelectedAndNotLink() = stateMachine.state.onTextSelectedAndNotLink()

    fun onOnlineRttErrorClick() {
        stateMachine.state.onOnlineRttErrorClick()
    }
}
