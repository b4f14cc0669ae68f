/*
 * Declares the commands the camera screen's view must handle: camera setup and capture, permission
 * requests, tab setup and rendering a CameraControlViewsState.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

/**
 * Applies SkipStrategy to every method below.
 */
@StateStrategyType(SkipStrategy::class)
interface CameraView : MvpView {
    fun showCameraPreview()
    fun focusCamera()
    fun takePicture()
    fun requestCameraPermissions()
    fun showCameraControlViews(newState: CameraControlViewsState)
    fun requestGalleryPermissions()
    fun prepareTabLayout()
    fun initializeCamera()
}
