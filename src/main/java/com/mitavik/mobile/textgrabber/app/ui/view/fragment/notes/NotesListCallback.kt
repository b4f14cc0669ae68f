/*
 * Receives a note click with the note's id and extra data, and a long-press that carries no
 * arguments.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment.notes

import com.mitavik.mobile.textgrabber.app.ui.adapter.notes.NotesListAdapter

interface NotesListCallback {
    fun clickNote(id: Long, data: NotesListAdapter.AdditionalData)

    fun longClick()
}
