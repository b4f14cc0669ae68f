/*
 * Carries a FlashlightState and an rtrLanguagesShortStringsRes list of Int values.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera

class RtrModeIdleState(val flashlightState: FlashlightState, val rtrLanguagesShortStringsRes: List<Int>) : CameraControlViewsState()
