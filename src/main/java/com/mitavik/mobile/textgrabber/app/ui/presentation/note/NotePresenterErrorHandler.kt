/*
 * Adapts the presenter's handleError to a plain function, forwarding every Throwable unchanged.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.note

internal class NotePresenterErrorHandler(private val presenter: NotePresenter) :
    (Throwable) -> Unit {
    override fun invoke(ex: Throwable) = presenter.handleError(ex)
}
