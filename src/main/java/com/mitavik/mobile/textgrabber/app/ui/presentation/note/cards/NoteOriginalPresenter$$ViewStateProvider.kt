/*
 * Supplies a new NoteOriginalView$$State whenever the MVP framework asks for a view state for
 * NoteOriginalPresenter.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.note.cards

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `NoteOriginalPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `NoteOriginalView$$State`()
}
