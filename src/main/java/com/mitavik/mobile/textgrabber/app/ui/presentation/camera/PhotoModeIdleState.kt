/*
 * State subtype whose only payload is a FlashlightState for rendering.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera

class PhotoModeIdleState(val flashlightState: FlashlightState) : CameraControlViewsState()
