/*
 * Argument for showPhotoIdle, pairing a mutable FlashlightData with a list of TextGrabberLanguage
 * values.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage

data class PhotoData(
    val flashlightData: FlashlightData,
    val languages: List<TextGrabberLanguage>
)
