/*
 * Transient state that requests gallery permissions on entry. A grant opens the gallery screen,
 * while a denial returns to the last static state, such as photo idle, because this state is not
 * static itself.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state

class PickFromGalleryState(
    dependencies: StateCommonDependencies
) : BaseCameraState(dependencies) {

    override val isStaticState = false
    override val stateName = "pick_from_gallery_state"

    override fun onStateEnter() {
        super.onStateEnter()
        view.showPickingFromGallery()
        view.requestGalleryPermissions()
    }

    override fun onGalleryPermissionsGranted() {
        super.onGalleryPermissionsGranted()
        router.navigateToActivity("gallery_screen")
    }

    override fun onGalleryPermissionsDenied() {
        super.onGalleryPermissionsDenied()
        stateMachine.changeToLastStaticState()
    }
}
