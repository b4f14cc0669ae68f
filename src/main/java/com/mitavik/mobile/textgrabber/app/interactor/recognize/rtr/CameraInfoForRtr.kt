/*
 * Holds what real-time recognition needs from the camera: preview info, the area to recognize, and
 * raw frame access.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr

import android.graphics.Rect

import com.mitavik.mobile.camera.CameraPreviewInfo
import com.mitavik.mobile.camera.CameraRawDataProxy

class CameraInfoForRtr(
        val cameraPreviewInfo: CameraPreviewInfo,
        val areaOfInterest: Rect,
        val rawDataProxy: CameraRawDataProxy
)
