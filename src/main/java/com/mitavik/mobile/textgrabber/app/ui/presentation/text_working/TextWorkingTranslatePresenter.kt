/*
 * Forwards screen events to TextWorkingTranslateView through viewState. The first attach requests
 * initEditView, and cancel and done map to cancelChanges and applyChanges. A focus change passes
 * only hasFocus, so isOriginal has no effect here.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.text_working

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter

@InjectViewState
class TextWorkingTranslatePresenter : MvpPresenter<TextWorkingTranslateView>() {

    companion object {
        private const val TAG = "TextWorkingTranslatePresenter"
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.initEditView()
    }

    fun onChangeFocus(isOriginal: Boolean, hasFocus: Boolean) {
        viewState.morphingToolbar(hasFocus)
    }

    fun onCancelAction() {
        viewState.cancelChanges()
    }

    fun onDoneAction() {
        viewState.applyChanges()
    }
}
