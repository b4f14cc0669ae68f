/*
 * Turns fling gestures from a GestureDetector into left or right swipe callbacks. Only onFling
 * does any work; every other listener method returns false or does nothing.
 */
package com.mitavik.mobile.textgrabber.app.ui.manager.camera

import android.view.GestureDetector
import android.view.MotionEvent

import kotlin.math.abs

/**
 * Класс для обработки жестов
 * @param callback - колбек для обработки метода.
 */
class CameraGestureListenerImpl(private val callback: CameraGestureCallback) : GestureDetector.OnGestureListener{

    companion object {
        /**
         * Minimum horizontal travel, in pixels, for a fling to count as a swipe.
         */
        private const val SWIPE_THRESHOLD = 50
    }

    override fun onFling(prevEvent: MotionEvent, event: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        var result = false

        val diffY = event.y - prevEvent.y
        val diffX = event.x - prevEvent.x
        // For example, a fling from x=100,y=100 to x=30,y=120 gives diffX -70 and diffY 20. The
        // move is mostly horizontal and longer than 50, so onSwipeLeft is called and true is
        // returned.
        if (abs(diffX) > abs(diffY)) {
            if (abs(diffX) > CameraGestureListenerImpl.SWIPE_THRESHOLD) {
                if (prevEvent.x - event.x > CameraGestureListenerImpl.SWIPE_THRESHOLD) {
                    callback.onSwipeLeft()
                } else if (event.x - prevEvent.x > CameraGestureListenerImpl.SWIPE_THRESHOLD) {
                    callback.onSwipeRight()
                }
                result = true
            }

        }
        // Flings that are mostly vertical, or 50 pixels or shorter horizontally, return false and
        // trigger no callback.
        return result
    }

    override fun onDown(e: MotionEvent): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) {}

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent) {}

    override
    fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

}
