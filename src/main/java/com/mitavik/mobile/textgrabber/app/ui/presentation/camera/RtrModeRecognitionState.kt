/*
 * Pairs a FlashlightState with recognizedText, without the language list.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera

class RtrModeRecognitionState(val flashlightState: FlashlightState, val recognizedText: String) : CameraControlViewsState()
