/*
 * Holds recognizedText and the Int language list, with no flashlight state.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera

class RtrModePreviewState(val recognizedText : String, val rtrLanguagesShortStringsRes: List<Int>) : CameraControlViewsState()
