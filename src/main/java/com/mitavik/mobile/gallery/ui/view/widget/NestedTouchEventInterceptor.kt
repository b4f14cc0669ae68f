/*
 * Watches touches on a nested RecyclerView and changes whether its parent may intercept them, but
 * never consumes an event itself. A down event blocks the parent. Each move then checks how far
 * the tracked pointer is from where it went down and keeps the block only past touchSlop on a
 * scrollable axis. Up or cancel releases the block.
 */
package com.mitavik.mobile.gallery.ui.view.widget

import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the parent from intercepting touches until a drag exceeds the slop along a scrollable axis.
 */
internal class NestedTouchEventInterceptor(
        private val touchSlop: Int
) : RecyclerView.SimpleOnItemTouchListener() {

    /**
     * The pointer's start position, rounded to whole pixels; moves never update it, so the slop is
     * measured from the start of the gesture.
     */
    private var lastX = 0
    private var lastY = 0
    private var pointerId = MotionEvent.INVALID_POINTER_ID

    override fun onInterceptTouchEvent(recyclerView: RecyclerView, event: MotionEvent): Boolean {
        val layoutManager = recyclerView.layoutManager ?: return false
        val canScrollHorizontally = layoutManager.e()
        val canSrollVertically = layoutManager.f()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pointerId = event.getPointerId(0)
                // Adding 0.5 before truncating rounds the value, so 12.6 becomes 13.
                lastX = (event.x + 0.5f).toInt()
                lastY = (event.y + 0.5f).toInt()
                recyclerView.parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                val actionIndex = event.actionIndex
                // A new finger takes over the tracking, measured from its own start point.
                pointerId = event.getPointerId(actionIndex)
                lastX = (event.getX(actionIndex) + 0.5f).toInt()
                lastY = (event.getY(actionIndex) + 0.5f).toInt()
                recyclerView.parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val index = event.findPointerIndex(pointerId)
                // The tracked pointer is no longer in the event, so the parent is allowed to take
                // the gesture.
                if (index < 0) {
                    recyclerView.parent.requestDisallowInterceptTouchEvent(false)
                    return false
                }

                val x = (event.getX(index) + 0.5f).toInt()
                val y = (event.getY(index) + 0.5f).toInt()
                // Once this value equals the dragging state, the earlier decision stays as it is.
                if (recyclerView.O != RecyclerView.SCROLL_STATE_DRAGGING) {
                    // With touchSlop 8 and lastX 100 on a horizontally scrollable list, x 109
                    // gives 9 > 8, so the parent stays blocked; x 105 lets it intercept.
                    val exceededTouchSlop = (canScrollHorizontally && Math.abs(x - lastX) > touchSlop)
                            || (canSrollVertically && Math.abs(y - lastY) > touchSlop)
                    recyclerView.parent.requestDisallowInterceptTouchEvent(exceededTouchSlop)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                recyclerView.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Returning false leaves RecyclerView's own touch handling in charge.
        return false
    }

}
