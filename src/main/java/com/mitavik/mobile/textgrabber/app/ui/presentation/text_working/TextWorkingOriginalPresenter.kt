/*
 * Forwards screen events to the view through viewState, a TextWorkingOriginalView$$State. The
 * first attach requests initEditView once. Focus, cancel and done events each map to one view
 * call, and focus passes its two flags unchanged.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.text_working

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter

@InjectViewState
class TextWorkingOriginalPresenter : MvpPresenter<TextWorkingOriginalView>() {

    companion object {
        private const val TAG = "TextWorkingOriginalPresenter"
    }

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
