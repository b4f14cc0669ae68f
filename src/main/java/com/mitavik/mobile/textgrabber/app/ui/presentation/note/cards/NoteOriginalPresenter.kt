/*
 * Relays events to the attached NoteOriginalView: the first attach initializes editing, focus
 * changes morph the toolbar, and cancel or done actions discard or apply the edits.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.note.cards

import com.mitavik.mobile.textgrabber.app.interactor.note.NoteTextInteractor
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter

@InjectViewState
class NoteOriginalPresenter : MvpPresenter<NoteOriginalView>() {

    /**
     * Created only on first access.
     */
    val textInteractor by lazy { NoteTextInteractor() }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.initEditView()
    }


    fun onChangeFocus(isOriginal: Boolean, hasFocus: Boolean) {
        viewState.morphingToolbar(isOriginal, hasFocus)
    }

    fun onCancelAction() {
        viewState.cancelChanges()
    }

    fun onDoneAction() {
        viewState.applyChanges()
    }
}
