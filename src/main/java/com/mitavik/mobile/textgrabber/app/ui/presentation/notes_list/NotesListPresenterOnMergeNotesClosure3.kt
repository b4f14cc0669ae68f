/*
 * Logs each Throwable it receives as an error under the NotesListPresenter tag, prefixed with
 * merge_rx.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.notes_list

import com.mitavik.mobile.textgrabber.app.util.Logger

import io.reactivex.functions.Consumer

internal object NotesListPresenterOnMergeNotesClosure3 : Consumer<Throwable> {
  override fun accept(t: Throwable) {
    Logger.e("NotesListPresenter", "merge_rx: $t")
  }
}
