/*
 * Mutable holder that lets states share the latest CameraInfoForRtr, which may be null.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state

import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.CameraInfoForRtr

data class CameraInfoSharedData(var cameraInfoForRtr: CameraInfoForRtr?)
