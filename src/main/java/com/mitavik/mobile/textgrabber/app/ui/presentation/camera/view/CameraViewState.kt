/*
 * Relays each CameraView call to every currently attached view and wraps it in a ViewCommand, so
 * the Moxy view-state machinery sees the same calls the views do. Each override builds its
 * command, hands it to mViewCommands.beforeApply, and stops there if no view is attached;
 * otherwise it invokes the same method on each view and finishes with afterApply. Every command
 * here is built with SkipStrategy, so nothing is queued for replay. Each inner command class
 * captures the method's arguments and calls the same method on a view in apply.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * mViews and mViewCommands come from MvpViewState. Implementing CameraView lets this object be
 * used in place of a real view, so every call both reaches the attached views and passes through
 * the command strategy.
 */
class `CameraView$$State` : MvpViewState<CameraView>(), CameraView {

    /**
     * This is the pattern for every override below: the command is built before any view is
     * touched so the strategy sees it even when no view is attached. With SkipStrategy,
     * beforeApply stores nothing.
     */
    override fun initializeCamera() {
        val command = InitializeCameraCommand()
        mViewCommands.beforeApply(command)

        // With no attached view the call is dropped here and afterApply is not reached. Because
        // SkipStrategy kept nothing, a view that attaches later never receives initializeCamera.
        if (mViews.isNullOrEmpty()) return
        // Each attached view receives the call. With two views, both run initializeCamera in the
        // set's iteration order, and afterApply then runs once.
        for (view in mViews) {
            view.initializeCamera()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The tag string matches the method name, and the strategy is given as a Java Class. The
     * command holds no arguments because initializeCamera takes none, and apply re-invokes the
     * method on the given view.
     */
    inner class InitializeCameraCommand : ViewCommand<CameraView>("initializeCamera", SkipStrategy::class.java) {

        override fun apply(view: CameraView) {
            view.initializeCamera()
        }
    }

    /**
     * Permission requests follow the same skip rule, so a request made while no view is attached
     * is dropped rather than repeated when a view attaches.
     */
    override fun requestCameraPermissions() {
        val command = RequestCameraPermissionsCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.requestCameraPermissions()
        }
        mViewCommands.afterApply(command)
    }

    inner class RequestCameraPermissionsCommand : ViewCommand<CameraView>("requestCameraPermissions", SkipStrategy::class.java) {

        override fun apply(view: CameraView) {
            view.requestCameraPermissions()
        }
    }

    override fun showCameraPreview() {
        val command = ShowCameraPreviewCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showCameraPreview()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowCameraPreviewCommand : ViewCommand<CameraView>("showCameraPreview", SkipStrategy::class.java) {

        override fun apply(view: CameraView) {
            view.showCameraPreview()
        }
    }

    /**
     * focusCamera and takePicture are one-shot actions. Because SkipStrategy stores nothing, a
     * recreated view is not made to focus or capture again when it attaches.
     */
    override fun focusCamera() {
        val command = FocusCameraCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.focusCamera()
        }
        mViewCommands.afterApply(command)
    }

    inner class FocusCameraCommand : ViewCommand<CameraView>("focusCamera", SkipStrategy::class.java) {

        override fun apply(view: CameraView) {
            view.focusCamera()
        }
    }

    /**
     * Calling takePicture twice sends two separate commands to each view; nothing here merges
     * duplicate calls.
     */
    override fun takePicture() {
        val command = TakePictureCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.takePicture()
        }
        mViewCommands.afterApply(command)
    }

    inner class TakePictureCommand : ViewCommand<CameraView>("takePicture", SkipStrategy::class.java) {

        override fun apply(view: CameraView) {
            view.takePicture()
        }
    }

    override fun requestGalleryPermissions() {
        val command = RequestGalleryPermissionsCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.requestGalleryPermissions()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Has the same shape as RequestCameraPermissionsCommand and differs only in its tag and in the
     * view method that apply calls.
     */
    inner class RequestGalleryPermissionsCommand : ViewCommand<CameraView>("requestGalleryPermissions", SkipStrategy::class.java) {

        override fun apply(view: CameraView) {
            view.requestGalleryPermissions()
        }
    }

    /**
     * showInitializing describes a screen state but still uses SkipStrategy, so a view attached
     * afterwards is not told that the screen is initializing.
     */
    override fun showInitializing() {
        val command = ShowInitializingCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showInitializing()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowInitializingCommand : ViewCommand<CameraView>("showInitializing", SkipStrategy::class.java) {

        override fun apply(view: CameraView) {
            view.showInitializing()
        }
    }

    override fun showCameraPermissionNotGrantedHint() {
        val command = ShowCameraPermissionNotGrantedHintCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showCameraPermissionNotGrantedHint()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowCameraPermissionNotGrantedHintCommand : ViewCommand<CameraView>("showCameraPermissionNotGrantedHint", SkipStrategy::class.java) {

        override fun apply(view: CameraView) {
            view.showCameraPermissionNotGrantedHint()
        }
    }

    /**
     * This is the first override with an argument. The same PhotoData reference goes to every view
     * and into the command, so later changes to it, such as toggling its FlashlightData, are
     * visible through both.
     */
    override fun showPhotoIdle(data: PhotoData) {
        val command = ShowPhotoIdleCommand(data)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showPhotoIdle(data)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowPhotoIdleCommand(@JvmField val data: PhotoData) : ViewCommand<CameraView>("showPhotoIdle", SkipStrategy::class.java) {

        override fun apply(view: CameraView) {
            view.showPhotoIdle(data)
        }
    }

    override fun showPhotoPictureTaking() {
        val command = ShowPhotoPictureTakingCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showPhotoPictureTaking()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowPhotoPictureTakingCommand : ViewCommand<CameraView>("showPhotoPictureTaking", SkipStrategy::class.java) {

        override fun apply(view: CameraView) {
            view.showPhotoPictureTaking()
        }
    }

    override fun showPickingFromGallery() {
        val command = ShowPickingFromGalleryCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showPickingFromGallery()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowPickingFromGalleryCommand : ViewCommand<CameraView>("showPickingFromGallery", SkipStrategy::class.java) {

        override fun apply(view: CameraView) {
            view.showPickingFromGallery()
        }
    }

    override fun showRtrIdle(data: RtrData) {
        val command = ShowRtrIdleCommand(data)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showRtrIdle(data)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowRtrIdleCommand(@JvmField val data: RtrData) : ViewCommand<CameraView>("showRtrIdle", SkipStrategy::class.java) {

        override fun apply(view: CameraView) {
            view.showRtrIdle(data)
        }
    }

    /**
     * showRtrRecognition and showRtrPreview take the same RtrWithTextData type. They differ only
     * in the view method they invoke and the tag their command passes.
     */
    override fun showRtrRecognition(data: RtrWithTextData) {
        val command = ShowRtrRecognitionCommand(data)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showRtrRecognition(data)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowRtrRecognitionCommand(@JvmField val data: RtrWithTextData) : ViewCommand<CameraView>("showRtrRecognition", SkipStrategy::class.java) {

        override fun apply(view: CameraView) {
            view.showRtrRecognition(data)
        }
    }

    override fun showRtrPreview(data: RtrWithTextData) {
        val command = ShowRtrPreviewCommand(data)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showRtrPreview(data)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowRtrPreviewCommand(@JvmField val data: RtrWithTextData) : ViewCommand<CameraView>("showRtrPreview", SkipStrategy::class.java) {

        override fun apply(view: CameraView) {
            view.showRtrPreview(data)
        }
    }

    /**
     * The Rtt calls use four data types. showRttIdle, showRttError, showRttUseOffline and
     * showRttOnlineIdleTimeout all take RttIdleData.
     */
    override fun showRttIdle(data: RttIdleData) {
        val command = ShowRttIdleCommand(data)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showRttIdle(data)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Holds the same RttIdleData type as the error, use-offline and idle-timeout commands; only
     * the tag and the view method called tell these four apart.
     */
    inner class ShowRttIdleCommand(@JvmField val data: RttIdleData) : ViewCommand<CameraView>("showRttIdle", SkipStrategy::class.java) {

        override fun apply(view: CameraView) {
            view.showRttIdle(data)
        }
    }

    override fun showRttRecognition(data: RttRecognitionData) {
        val command = ShowRttRecognitionCommand(data)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showRttRecognition(data)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowRttRecognitionCommand(@JvmField val data: RttRecognitionData) : ViewCommand<CameraView>("showRttRecognition", SkipStrategy::class.java) {

        override fun apply(view: CameraView) {
            view.showRttRecognition(data)
        }
    }

    /**
     * Null cannot get this far, because data is a non-null Kotlin parameter. A Java caller passing
     * null fails at the parameter check, before any command is built.
     */
    override fun showRttTranslation(data: RttTranslationData) {
        val command = ShowRttTranslationCommand(data)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showRttTranslation(data)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowRttTranslationCommand(@JvmField val data: RttTranslationData) : ViewCommand<CameraView>("showRttTranslation", SkipStrategy::class.java) {

        override fun apply(view: CameraView) {
            view.showRttTranslation(data)
        }
    }

    override fun showRttPreview(data: RttPreviewData) {
        val command = ShowRttPreviewCommand(data)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showRttPreview(data)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowRttPreviewCommand(@JvmField val data: RttPreviewData) : ViewCommand<CameraView>("showRttPreview", SkipStrategy::class.java) {

        override fun apply(view: CameraView) {
            view.showRttPreview(data)
        }
    }

    override fun showRttError(data: RttIdleData) {
        val command = ShowRttErrorCommand(data)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showRttError(data)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowRttErrorCommand(@JvmField val data: RttIdleData) : ViewCommand<CameraView>("showRttError", SkipStrategy::class.java) {

        override fun apply(view: CameraView) {
            view.showRttError(data)
        }
    }

    override fun showRttUseOffline(data: RttIdleData) {
        val command = ShowRttUseOfflineCommand(data)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showRttUseOffline(data)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowRttUseOfflineCommand(@JvmField val data: RttIdleData) : ViewCommand<CameraView>("showRttUseOffline", SkipStrategy::class.java) {

        override fun apply(view: CameraView) {
            view.showRttUseOffline(data)
        }
    }

    /**
     * The timeout notice is sent once, to the views attached at that moment. Nothing is stored, so
     * a view attaching after the timeout does not show it.
     */
    override fun showRttOnlineIdleTimeout(data: RttIdleData) {
        val command = ShowRttOnlineIdleTimeoutCommand(data)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showRttOnlineIdleTimeout(data)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowRttOnlineIdleTimeoutCommand(@JvmField val data: RttIdleData) : ViewCommand<CameraView>("showRttOnlineIdleTimeout", SkipStrategy::class.java) {

        override fun apply(view: CameraView) {
            view.showRttOnlineIdleTimeout(data)
        }
    }

    override fun showRttHint() {
        val command = ShowRttHintCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showRttHint()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * apply re-invokes showRttHint on the view it is given. Under SkipStrategy no command is
     * stored, so no replay from this state reaches it.
     */
    inner class ShowRttHintCommand : ViewCommand<CameraView>("showRttHint", SkipStrategy::class.java) {

        override fun apply(view: CameraView) {
            view.showRttHint()
        }
    }
}
