/*
 * Shared base for realtime preview states (isStaticState is true). It handles focus and notes-list
 * clicks with final handlers. The photo-mode switch stays open, so a preview state can change it.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state

abstract class BaseRealtimePreviewState(
    dependencies: StateCommonDependencies
) : BaseCameraState(dependencies) {
    
    protected abstract fun showOnView()
    
    override val isStaticState: Boolean = true
    
    final override fun onFocusClick() {
        super.onFocusClick()
        view.focusCamera()
    }
    
    override fun onPhotoModeClick() {
        super.onPhotoModeClick()
        stateMachine.changeToPhotoIdleState()
    }
    
    final override fun onNotesListClick() {
        super.onNotesListClick()
        router.navigateToActivity("notes_screen")
    }
}
