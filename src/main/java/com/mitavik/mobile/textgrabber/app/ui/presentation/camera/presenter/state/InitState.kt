/*
 * Opening camera state. On entry it shows a loading view, initializes the camera and requests
 * permissions. A grant shows the preview, and a denial shows a hint whose click asks again. When
 * the camera is ready, it records flashlight availability and picks the first real state.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state

import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraModeInteractor

class InitState(
    dependencies: StateCommonDependencies,
    private val modeInteractor: CameraModeInteractor
) : BaseCameraState(dependencies) {

    override val stateName = "init"
    override val isStaticState = false

    /**
     * Only the first readiness of this instance uses the stored start mode; later ones return to
     * the last static state.
     */
    private var isFirstInit = true

    override fun onStateEnter() {
        super.onStateEnter()
        view.showInitializing()
        view.initializeCamera()
        view.requestCameraPermissions()
    }

    override fun onCameraPermissionGranted() {
        super.onCameraPermissionGranted()
        view.showCameraPreview()
    }

    override fun onCameraReady(isFlashlightAvailable: Boolean) {
        super.onCameraReady(isFlashlightAvailable)
        flashlightData.isAvailable = isFlashlightAvailable

        if (isFirstInit) {
            isFirstInit = false
            // Start modes: 0 - photo, 1 - realtime recognition, 2 - realtime translation
            when (modeInteractor.getCameraStartMode()) {
                0 -> stateMachine.changeToPhotoIdleState()
                1 -> stateMachine.changeToRtrIdleState()
                2 -> changeToRttIdleState()
                else -> throw IllegalStateException("Unknown start mode")
            }
        } else {
            stateMachine.changeToLastStaticState()
        }
    }

    private fun changeToRttIdleState() {
        // Force-offline picks the offline idle variant, otherwise the online one.
        if (modeInteractor.isForceOfflineEnabled()) {
            stateMachine.changeToRttOfflineIdleState()
        } else {
            stateMachine.changeToRttOnlineIdleState()
        }
    }

    override fun onCameraPermissionsDenied() {
        super.onCameraPermissionsDenied()
        view.showCameraPermissionNotGrantedHint()
    }

    override fun onNeedCameraPermissionsClick() {
        super.onNeedCameraPermissionsClick()
        view.requestCameraPermissions()
    }
}
