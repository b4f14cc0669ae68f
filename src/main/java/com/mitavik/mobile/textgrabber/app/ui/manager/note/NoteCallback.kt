/*
 * Contract between the note screen's views and the code that hosts them. It covers language and
 * engine choice, sharing, touch and edit handling, pushing original or translated text, and
 * registering a child fragment's NoteChildObserver.
 */
package com.mitavik.mobile.textgrabber.app.ui.manager.note

import android.view.MotionEvent
import android.view.View

import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationEngine

interface NoteCallback {
    fun onRTRClick()

    fun onSourceLangClick()

    fun onTargetLangClick()

    fun onOriginalLeftClick()

    fun onClickShare(isOriginal: Boolean, text: String)

    /**
     * Callers may leave out the flag, in which case it is false.
     */
    fun onTranslateClick(hasButtonVisible: Boolean = false)

    fun getState(): Long

    fun getOriginalText(): String

    fun onClickEngine(engine: TranslationEngine)

    /**
     * The event may be null, and each touch handler returns a Boolean result to its caller.
     */
    fun onOriginalTouch(view: View, motionEvent: MotionEvent?, isSelectedText: Boolean) :Boolean

    fun onTranslateTouch(view: View, motionEvent: MotionEvent?): Boolean

    fun onEditState(hasFocus: Boolean)

    fun updateOriginalText(text: String)

    fun updateTranslatedText(text: String)

    fun onApplyOriginalChanges(text: String)

    fun onApplyTranslatedChanges(text: String)

    fun onExitOriginalClick()

    fun onExitTranslateClick()

    fun onChildFragmentViewCreated(childObserver: NoteChildObserver)
}
