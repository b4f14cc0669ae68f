/*
 * Every invocation builds a new NoteTextInteractor; nothing is cached, so callers never share one.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.note

import com.mitavik.mobile.textgrabber.app.interactor.note.NoteTextInteractor

internal object NotePresenterRestoreInteractor : Function0<NoteTextInteractor> {
    override fun invoke(): NoteTextInteractor = NoteTextInteractor()
}
