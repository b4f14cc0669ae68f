/*
 * Shared base for realtime states that are running an action (isStaticState is false). It fixes
 * the gallery, photo-mode, flashlight, focus and notes handlers as final, so every action state
 * handles them the same way. Subclasses decide only how the screen is drawn through showOnView.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state

abstract class BaseRealtimeActionState(
    dependencies: StateCommonDependencies
) : BaseCameraState(dependencies) {
    
    protected abstract fun showOnView()
    
    override val isStaticState: Boolean = false
    
    final override fun onPickFromGalleryClick() {
        super.onPickFromGalleryClick()
        stateMachine.changeToPickFromGalleryState()
    }
    
    final override fun onPhotoModeClick() {
        super.onPhotoModeClick()
        stateMachine.changeToPhotoIdleState()
    }
    
    final override fun onFlashlightClick() {
        super.onFlashlightClick()
        // Toggling alone does not update the screen, so showOnView redraws it with the new
        // flashlight value.
        flashlightData.toggleEnable()
        showOnView()
    }
    
    final override fun onFocusClick() {
        super.onFocusClick()
        view.focusCamera()
    }
    
    final override fun onNotesListClick() {
        super.onNotesListClick()
        router.navigateToActivity("notes_screen")
    }
}
