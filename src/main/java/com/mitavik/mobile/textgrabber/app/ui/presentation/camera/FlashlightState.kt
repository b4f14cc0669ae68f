/*
 * Data class whose equality compares both availability and enabled flags.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera

data class FlashlightState(
        val isAvailable: Boolean,
        val isEnabled: Boolean
)
