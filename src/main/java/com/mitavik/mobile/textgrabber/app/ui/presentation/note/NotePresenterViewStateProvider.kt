/*
 * Supplies a new NoteView$$State instance each time the framework asks this provider for view
 * state.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.note

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `NotePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `NoteView$$State`()
}
