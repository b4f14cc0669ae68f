/*
 * Declares the two calls shared by both note card observers.
 */
package com.mitavik.mobile.textgrabber.app.ui.manager.note

interface NoteChildObserver {

    fun notifyTextView()

    fun changeElevation(value: Int)

}
