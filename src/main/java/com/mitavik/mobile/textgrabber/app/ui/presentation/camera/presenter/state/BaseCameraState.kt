/*
 * Base class for the camera screen's states: every event handler here only logs the current
 * state's name and the event, so a state reacts only to the events it overrides. The shared
 * services come from StateCommonDependencies and are exposed to subclasses as protected fields.
 * Subclasses call super before acting, so the log line comes before any state change. A subclass
 * switches states through stateMachine, and the new state then handles later events.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state

import com.mitavik.mobile.camera.CaptureResult
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.CameraInfoForRtr
import com.mitavik.mobile.textgrabber.app.util.Logger

/**
 * A subclass must supply stateName and isStaticState; every other handler has a logging-only
 * default.
 */
abstract class BaseCameraState(protected val dependencies: StateCommonDependencies) {
    
    /**
     * Each of these fields is read from dependencies once, when the state object is constructed.
     */
    protected val stateMachine = dependencies.stateMachine
    
    protected val view = dependencies.view
    
    protected val flashlightData = dependencies.flashlightData
    
    protected val router = dependencies.router
    
    protected val schedulerProvider = dependencies.schedulerProvider
    
    protected val analyticsTracker = dependencies.analyticsTracker
    
    protected val cameraInfoSharedData = dependencies.cameraInfoSharedData
    
    /**
     * Put into every log message, so log lines can be traced to the state that received the event.
     */
    protected abstract val stateName: String
    
    /**
     * In the shown subclasses, action states set this to false and the idle and preview states set
     * it to true.
     */
    abstract val isStaticState: Boolean
    
    open fun onStateEnter() {
        Logger.i(TAG, "$stateName: onStateEnter")
    }
    
    open fun onStateLeave() {
        Logger.i(TAG, "$stateName: onStateLeave")
    }
    
    open fun onCameraPermissionGranted() {
        Logger.i(TAG, "$stateName: onCameraPermissionGranted")
    }
    
    open fun onCameraPermissionsDenied() {
        Logger.i(TAG, "$stateName: onCameraPermissionsDenied")
    }
    
    /**
     * The default ignores isFlashlightAvailable; only an override can act on it.
     */
    open fun onCameraReady(isFlashlightAvailable: Boolean) {
        Logger.i(TAG, "$stateName: onCameraReady")
    }
    
    /**
     * The default drops the capture result, so a state that does not override this ignores a taken
     * picture.
     */
    open fun onPictureTaken(captureResult: CaptureResult) {
        Logger.i(TAG, "$stateName: onPictureTaken")
    }
    
    open fun onFlashlightClick() {
        Logger.i(TAG, "$stateName: onFlashlightClick")
    }
    
    open fun onFocusClick() {
        Logger.i(TAG, "$stateName: onFocusClick")
    }
    
    open fun onNeedCameraPermissionsClick() {
        Logger.i(TAG, "$stateName: onNeedCameraPermissionsClick")
    }
    
    open fun onPickFromGalleryClick() {
        Logger.i(TAG, "$stateName: onPickFromGalleryClick")
    }
    
    open fun onGalleryPermissionsGranted() {
        Logger.i(TAG, "$stateName: onGalleryPermissionsGranted")
    }
    
    open fun onGalleryPermissionsDenied() {
        Logger.i(TAG, "$stateName: onGalleryPermissionsDenied")
    }
    
    /**
     * The default ignores cameraInfoForRtr; BaseRttIdleState stores it in cameraInfoSharedData
     * before changing state.
     */
    open fun onCameraButtonClick(cameraInfoForRtr: CameraInfoForRtr) {
        Logger.i(TAG, "$stateName: onCameraButtonClick")
    }
    
    open fun onPhotoModeClick() {
        Logger.i(TAG, "$stateName: onPhotoModeClick")
    }
    
    open fun onRealtimeModeClick() {
        Logger.i(TAG, "$stateName: onRealtimeModeClick")
    }
    
    open fun onRecognizeLanguagesClick() {
        Logger.i(TAG, "$stateName: onRecognizeLanguagesClick")
    }
    
    open fun onRecognizeLanguagesUpdated() {
        Logger.i(TAG, "$stateName: onRecognizeLanguagesUpdated")
    }
    
    open fun onShareClick() {
        Logger.i(TAG, "$stateName: onShareNoteClick")
    }
    
    open fun onEngineClick() {
        Logger.i(TAG, "$stateName: onEngineClick")
    }
    
    open fun onDeleteNoteClick() {
        Logger.i(TAG, "$stateName: onDeleteNoteClick")
    }
    
    open fun onSaveNoteClick() {
        Logger.i(TAG, "$stateName: onSaveNoteClick")
    }
    
    open fun onNotesListClick() {
        Logger.i(TAG, "$stateName: onNotesListClick")
    }
    
    open fun onRttToggleClick() {
        Logger.i(TAG, "$stateName: onRttToggleClick")
    }
    
    open fun onRttOfflineToggleClick() {
        Logger.i(TAG, "$stateName: onRttOfflineToggleClick")
    }
    
    open fun onRttSourceLanguageClick() {
        Logger.i(TAG, "$stateName: onRttSourceLanguageClick")
    }
    
    open fun onRttTargetLanguageClick() {
        Logger.i(TAG, "$stateName: onRttTargetLanguageClick")
    }
    
    open fun onRttLanguageChanged() {
        Logger.i(TAG, "$stateName: onRttLanguageChanged")
    }
    
    /**
     * This is the only handler that returns a value, and by default it returns false; a state
     * returns true only by overriding it.
     */
    open fun onTextSelectedAndNotLink(): Boolean {
        Logger.i(TAG, "$stateName: onTextSelectedAndNotLink")
        return false
    }
    
    open fun onOnlineRttErrorClick() {
        Logger.i(TAG, "$stateName: onOnlineRttErrorClick")
    }
    
    companion object {
        /**
         * Every state logs under this one tag, and stateName in the message tells them apart.
         */
        private const val TAG = "CameraState"
    }
}
