/*
 * Holds a text and a Long state, starting as an empty string and -1.
 */
package com.mitavik.mobile.textgrabber.app.interactor.note

class NoteTextInteractor {
    var restoredText: String = ""
    var restoredState: Long = -1
}
