/*
 * Carries no fields, and equality falls back to object identity.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera

class PickFromGalleryState : CameraControlViewsState()
