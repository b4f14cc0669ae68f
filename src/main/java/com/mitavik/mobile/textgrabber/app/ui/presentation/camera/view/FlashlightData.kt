/*
 * Holds mutable flashlight availability and on state; toggleEnable flips isEnabled without
 * checking isAvailable.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view

data class FlashlightData(
    var isAvailable: Boolean,
    var isEnabled: Boolean
) {
    fun toggleEnable() {
        isEnabled = !isEnabled
    }
}
