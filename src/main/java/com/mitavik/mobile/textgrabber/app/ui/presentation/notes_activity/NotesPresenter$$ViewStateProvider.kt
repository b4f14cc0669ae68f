/*
 * Gives the MVP library a new NotesView$$State each time NotesPresenter's view state is requested.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.notes_activity

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `NotesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `NotesView$$State`()
    }
}
