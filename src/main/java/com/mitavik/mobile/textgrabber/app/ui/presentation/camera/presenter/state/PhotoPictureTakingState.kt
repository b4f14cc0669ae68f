/*
 * Transient photo-mode state. On entry it asks the view to capture and shows the taking UI. Once
 * the picture arrives, it opens the preview screen with the first captured URI.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state

import com.mitavik.mobile.camera.CaptureResult

class PhotoPictureTakingState(
    dependencies: StateCommonDependencies
) : BaseCameraState(dependencies) {

    override val stateName = "photo_picture_taking"
    override val isStaticState = false
    override fun onStateEnter() {
        super.onStateEnter()
        view.takePicture()
        view.showPhotoPictureTaking()
    }

    override fun onPictureTaken(captureResult: CaptureResult) {
        super.onPictureTaken(captureResult)
        router.navigateToActivity("preview_screen", captureResult.uris.first())
    }
}
