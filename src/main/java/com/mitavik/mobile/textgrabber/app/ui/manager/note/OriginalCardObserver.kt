/*
 * Contract for the original-text card: callers read and replace its text, check focus, toggle the
 * cursor and removal, and switch its header action.
 */
package com.mitavik.mobile.textgrabber.app.ui.manager.note

interface OriginalCardObserver : NoteChildObserver {

    fun hasFocusOnText() : Boolean

    fun changeCursorVisiblity(isVisible: Boolean)

    fun getText() : String

    fun changeText(text : String)

    fun cancelChanges()

    fun onChangeToFullscreen()

    fun setEnableRemove(enable : Boolean)

    fun changeAction(fullscreen: Boolean)

    fun changeToNewNoteIcon()
}
