/*
 * Passes each touch to noteCallback.onOriginalTouch and returns that result. When isHandset() is
 * false, it also queues a runnable that later calls toEditState(true) on the fragment.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment.text_working

import android.os.Handler
import android.view.MotionEvent
import android.view.View
import com.mitavik.mobile.textgrabber.app.util.isHandset
import com.mitavik.mobile.textgrabber.app.util.postDelayedAsync

internal class TextWorkingFragmentOriginalInitViewsClosure5(
    private val fragment: TextWorkingFragmentOriginal
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val result = fragment.noteCallback.onOriginalTouch(v, event)
        if (!isHandset()) {
            // Handler() binds to the calling thread's looper, so toEditState(true) later runs on
            // the thread that delivered the touch.
            postDelayedAsync(Handler(), EditModeRunnable(this), 500L)
        }
        return result
    }

    private class EditModeRunnable(
        private val listener: TextWorkingFragmentOriginalInitViewsClosure5
    ) : Runnable {
        override fun run() {
            listener.fragment.toEditState(true)
        }
    }
}
