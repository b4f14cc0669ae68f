/*
 * Receives the horizontal swipes that CameraGestureListenerImpl detects.
 */
package com.mitavik.mobile.textgrabber.app.ui.manager.camera

interface CameraGestureCallback {
    fun onSwipeLeft()
    fun onSwipeRight()
}
