/*
 * Turns raw touch events into zoom, pan and click state for a PreviewOcrZoomMoveView. Each event
 * goes first to a ScaleGestureDetector, whose inner ScaleListener updates the scale and focus
 * point. Single-finger moves then add to a pan offset, and short taps set a click point. Every
 * change reaches the view through applyZoomTransform, which passes all of that state together. A
 * pinch turns off panning and tapping until TAKE_CLICKS_INTERVAL ms after it ends.
 */
package com.mitavik.mobile.textgrabber.app.ui.manager.preview_ocr

import android.graphics.PointF
import android.os.Handler
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import com.mitavik.mobile.textgrabber.app.ui.view.widget.preview_ocr.PreviewOcrZoomMoveView
import unnamed.Logger
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class OnZoomTouchListener(private val zoomView: PreviewOcrZoomMoveView) {

    companion object {
        const val TAKE_CLICKS_INTERVAL = 300
    }

    /**
     * Created on first use and shares this object's scale and gesture fields through
     * ScaleListener.
     */
    private val zoomDetector: ScaleGestureDetector by lazy {
        ScaleGestureDetector(zoomView.context, ScaleListener())
    }

    private var zoomTranslateX: Float = 0f
    private var zoomTranslateY: Float = 0f

    private var lastTapTime: Long = 0L
    private var startScale: Float = 0f
    private var startFocusY: Float = 0f
    private var doubleTapPending = false
    private var scaleBegun = false

    /**
     * Running pan offset in view pixels, the sum of all allowed move deltas; nothing here resets
     * it.
     */
    private val pixelPoint = PointF(0f, 0f)
    private val focusPoint = PointF(0f, 0f)
    /**
     * Panning follows only the finger that started the latest ACTION_DOWN.
     */
    private var pointerId: Int = -1
    /**
     * Stays false from the start of a pinch until the delayed post after it ends, so lifting
     * fingers is not read as a pan or tap.
     */
    private var gestureEnabled = true
    private val handler = Handler()
    /**
     * (-1, -1) means no click point is set.
     */
    private var clickPoint = PointF(-1f, -1f)


    private var previousScale = 1f
    /**
     * Target scale built up across a pinch; it keeps growing even while scale holds still under
     * the threshold.
     */
    private var nextScale = 1f

    private var scale = 1f

    private val lastTouch = PointF(0f, 0f)

    /**
     * True after the event that ends a short single-finger tap, whose point is then handed to the
     * zoom view as its click point; false after any other event.
     */
    var consumeTap = false
        private set

    /**
     * Pinches zoom between 1 and 5 times; one finger pans the picture; a tap shorter than
     * TAKE_CLICKS_INTERVAL ms, outside a pinch, marks a click point.
     */
    fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector is fed first so that isInProgress already reflects this event when panning
        // is checked.
        zoomDetector.onTouchEvent(event)
        consumeTap = false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pointerId = event.getPointerId(0)
                lastTouch.set(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> {
                if (gestureEnabled && !zoomDetector.isInProgress && event.pointerCount == 1
                        && event.getPointerId(0) == pointerId) {
                    pixelPoint.x += event.x - lastTouch.x
                    pixelPoint.y += event.y - lastTouch.y
                    applyZoomTransform()
                }
                // Updated even when panning is blocked, so the first allowed move does not jump by
                // the distance covered during the pinch.
                lastTouch.set(event.x, event.y)
            }
            // For example, down at 1000 ms and up at 1200 ms gives 200 < 300, which counts as a
            // tap, while an up at 1400 ms does not.
            MotionEvent.ACTION_UP -> if (gestureEnabled && event.eventTime - event.downTime < TAKE_CLICKS_INTERVAL) {
                clickPoint.set(event.x, event.y)
                consumeTap = true
                applyZoomTransform()
            }
        }
        return true
    }

    /**
     * Clears the point here as well as in the view, so the next transform does not send the old
     * click again.
     */
    fun resetTapPoint() {
        clickPoint.set(-1f, -1f)
        zoomView.resetClickPoint()
    }


    private fun applyZoomTransform() {

        zoomView.updateZoom(scale, pixelPoint, focusPoint, clickPoint, zoomDetector.isInProgress)
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            scaleBegun = false
            // A new pinch continues from the current zoom instead of restarting at 1.
            nextScale = scale
            focusPoint.x = detector.focusX
            focusPoint.y = detector.focusY
            gestureEnabled = false
            zoomView.setPf(focusPoint)
            return super.onScaleBegin(detector)
        }


        override fun onScaleEnd(detector: ScaleGestureDetector) {
            super.onScaleEnd(detector)
            // Re-enable gestures after a short delay
            handler.postDelayed({ gestureEnabled = true }, TAKE_CLICKS_INTERVAL.toLong())


        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            previousScale = scale
            Logger.debug("OnZoomTouchListener", "next scale before $nextScale")
            // Squaring doubles the pinch's effect: a factor of 1.1 gives 1.21, so 2.0 becomes
            // 2.42.
            nextScale *= detector.scaleFactor * detector.scaleFactor
            // For example, 4.5 × 1.21 = 5.445 is clamped to 5.
            nextScale = max(1f, min(nextScale, 5f))
            // Keep the previous scale when the change is below the threshold
            scale = if (abs(previousScale - nextScale) < 0.02f) {
                // With scale 2.00 and nextScale 2.01 the gap is 0.01, so scale stays 2.00 while
                // nextScale keeps its gain.
                previousScale
            } else {
                nextScale
            }
            Logger.debug("OnZoomTouchListener", "scale $scale next $nextScale ${detector.scaleFactor}")
            scale = max(1f, min(scale, 5f))
            applyZoomTransform()
            return true
        }
    }
}
