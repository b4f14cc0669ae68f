/*
 * Carries no data, and two instances are never equal to each other.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera

class PermissionNotGrantedState : CameraControlViewsState()
