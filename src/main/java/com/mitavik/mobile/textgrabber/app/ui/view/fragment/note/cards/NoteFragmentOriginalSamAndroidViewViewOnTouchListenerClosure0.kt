/*
 * Adapts a function taking a view and a motion event to View.OnTouchListener; the function's
 * result becomes onTouch's return.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment.note.cards

import android.view.MotionEvent
import android.view.View

internal class NoteFragmentOriginalSamAndroidViewViewOnTouchListenerClosure0(private val function: (view: View, event: MotionEvent) -> Boolean) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return function.invoke(v, event)
    }
}
