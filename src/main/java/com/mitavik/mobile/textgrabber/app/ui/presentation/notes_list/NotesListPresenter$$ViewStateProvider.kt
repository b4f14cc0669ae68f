/*
 * Supplies Moxy with the view-state object for NotesListPresenter, returning a new
 * NotesListView$$State on each getViewState call.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.notes_list

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `NotesListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `NotesListView$$State`()
    }

}
