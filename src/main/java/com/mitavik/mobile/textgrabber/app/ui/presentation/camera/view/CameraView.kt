/*
 * Declares the commands a camera screen view accepts: camera setup, permission requests, focusing
 * and capture, plus screen states for the photo, gallery, Rtr and Rtt modes, about half of which
 * take a data object.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

/**
 * SkipStrategy applied to the whole interface means no call is kept in the view state, so a view
 * that attaches or is recreated later does not get earlier calls replayed.
 */
@StateStrategyType(SkipStrategy::class)
interface CameraView : MvpView {

    fun initializeCamera()

    fun requestCameraPermissions()
    fun showCameraPreview()
    fun focusCamera()
    fun takePicture()

    fun requestGalleryPermissions()

    fun showInitializing()
    fun showCameraPermissionNotGrantedHint()
    fun showPhotoIdle(data: PhotoData)
    fun showPhotoPictureTaking()
    fun showPickingFromGallery()

    fun showRtrIdle(data: RtrData)
    fun showRtrRecognition(data: RtrWithTextData)
    fun showRtrPreview(data: RtrWithTextData)

    fun showRttIdle(data: RttIdleData)
    fun showRttRecognition(data: RttRecognitionData)
    fun showRttTranslation(data: RttTranslationData)
    fun showRttPreview(data: RttPreviewData)
    fun showRttError(data: RttIdleData)
    fun showRttUseOffline(data: RttIdleData)
    fun showRttOnlineIdleTimeout(data: RttIdleData)
    fun showRttHint()

}
