/*
 * Implements CameraView as a Moxy view state that sits between the presenter and the real views.
 * Each method wraps its call in a ViewCommand, passes it to the command queue's strategy, and
 * forwards the call directly to every attached view. Because every command uses SkipStrategy, the
 * queue keeps none of them, so a view that attaches later gets no replay. All eight methods follow
 * the same beforeApply, empty check, loop and afterApply sequence.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * Every command class is inner, so each command instance keeps a reference to this view-state
 * object.
 */
class `CameraView$$State` : MvpViewState<CameraView>(), CameraView {
    inner class ShowCameraPreviewCommand : ViewCommand<CameraView>("showCameraPreview", SkipStrategy::class.java) {
        override fun apply(view: CameraView) {
            view.showCameraPreview()
        }
    }

    override fun showCameraPreview() {
        val command = ShowCameraPreviewCommand()
        // Runs before the empty check so that a storing strategy could queue the command for later
        // views. SkipStrategy stores nothing, so a call made with no view attached is dropped.
        mViewCommands.beforeApply(command)
        // Returns without afterApply when mViews is null or empty, for example for a call made
        // between detach and the next attach.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        // Calls each view directly rather than through command.apply. With two views attached,
        // each one gets exactly one showCameraPreview call.
        for (view in mViews) {
            view.showCameraPreview()
        }
        // This line is reached only when at least one view received the call.
        mViewCommands.afterApply(command)
    }

    inner class FocusCameraCommand : ViewCommand<CameraView>("focusCamera", SkipStrategy::class.java) {
        override fun apply(view: CameraView) {
            view.focusCamera()
        }
    }

    override fun focusCamera() {
        val command = FocusCameraCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.focusCamera()
        }
        mViewCommands.afterApply(command)
    }

    inner class TakePictureCommand : ViewCommand<CameraView>("takePicture", SkipStrategy::class.java) {
        override fun apply(view: CameraView) {
            view.takePicture()
        }
    }

    override fun takePicture() {
        val command = TakePictureCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.takePicture()
        }
        mViewCommands.afterApply(command)
    }

    inner class RequestCameraPermissionsCommand : ViewCommand<CameraView>("requestCameraPermissions", SkipStrategy::class.java) {
        override fun apply(view: CameraView) {
            view.requestCameraPermissions()
        }
    }

    override fun requestCameraPermissions() {
        val command = RequestCameraPermissionsCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.requestCameraPermissions()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowCameraControlViewsCommand(@JvmField val newState : CameraControlViewsState) : ViewCommand<CameraView>("showCameraControlViews", SkipStrategy::class.java) {
        override fun apply(view: CameraView) {
            view.showCameraControlViews(newState)
        }
    }

    /**
     * The newState passed in is both stored in the command and sent unchanged to each attached
     * view.
     */
    override fun showCameraControlViews(newState: CameraControlViewsState) {
        val command = ShowCameraControlViewsCommand(newState)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showCameraControlViews(newState)
        }
        mViewCommands.afterApply(command)
    }

    inner class RequestGalleryPermissionsCommand : ViewCommand<CameraView>("requestGalleryPermissions", SkipStrategy::class.java){
        override fun apply(view: CameraView) {
            view.requestGalleryPermissions()
        }

    }

    override fun requestGalleryPermissions() {
        val command = RequestGalleryPermissionsCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.requestGalleryPermissions()
        }
        mViewCommands.afterApply(command)
    }

    inner class PrepareTabLayoutCommand : ViewCommand<CameraView>("prepareTabLayout", SkipStrategy::class.java){
        override fun apply(view: CameraView) {
            view.prepareTabLayout()
        }
    }
    override fun prepareTabLayout() {
        val command = PrepareTabLayoutCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.prepareTabLayout()
        }
        mViewCommands.afterApply(command)
    }

    inner class InitializeCameraCommand : ViewCommand<CameraView> ("initializeCamera", SkipStrategy::class.java){
        override fun apply(view: CameraView) {
            view.initializeCamera()
        }

    }
    override fun initializeCamera() {
        val command = InitializeCameraCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.initializeCamera()
        }
        mViewCommands.afterApply(command)
    }
}
