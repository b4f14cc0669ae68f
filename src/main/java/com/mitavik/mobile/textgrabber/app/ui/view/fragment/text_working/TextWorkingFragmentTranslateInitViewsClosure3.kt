/*
 * Forwards touches to noteCallback.onTranslateTouch and returns its answer. When isHandset() is
 * false, each call also queues a runnable that later calls toEditState(false) on the fragment.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment.text_working

import android.os.Handler
import android.view.MotionEvent
import android.view.View
import com.mitavik.mobile.textgrabber.app.util.isHandset
import com.mitavik.mobile.textgrabber.app.util.postDelayedAsync

internal class TextWorkingFragmentTranslateInitViewsClosure3(
    private val fragment: TextWorkingFragmentTranslate
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val result = fragment.noteCallback.onTranslateTouch(v, event)
        if (!isHandset()) {
            postDelayedAsync(Handler(), ViewModeRunnable(this), 500L)
        }
        return result
    }

    /**
     * Holds the listener rather than the fragment, and reaches the fragment through the listener's
     * private field.
     */
    private class ViewModeRunnable(
        private val listener: TextWorkingFragmentTranslateInitViewsClosure3
    ) : Runnable {
        override fun run() {
            listener.fragment.toEditState(false)
        }
    }
}
