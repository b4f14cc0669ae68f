/*
 * Tells the Moxy library how to create and inject the fragment's one presenter. getPresenterFields
 * returns a single field object. That object's providePresenter asks the fragment to build the
 * presenter, and its bind writes the result into textWorkingTranslatePresenter.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment.text_working

import com.mitavik.mobile.textgrabber.app.ui.presentation.text_working.TextWorkingTranslatePresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `TextWorkingFragmentTranslate$$PresentersBinder`
    : PresenterBinder<TextWorkingFragmentTranslate>() {
    override fun getPresenterFields(): MutableList<PresenterField<TextWorkingFragmentTranslate>> {
        val presenters =
            ArrayList<PresenterField<TextWorkingFragmentTranslate>>()
        presenters.add(textWorkingTranslatePresenterBinder())

        return presenters
    }

    // Registers under the tag textWorkingTranslatePresenter, with LOCAL type, a null id and class
    // TextWorkingTranslatePresenter.
    inner class textWorkingTranslatePresenterBinder
        : PresenterField<TextWorkingFragmentTranslate>(
        "textWorkingTranslatePresenter",
        PresenterType.LOCAL,
        null,
        TextWorkingTranslatePresenter::class.java
    ) {

        override fun bind(target: TextWorkingFragmentTranslate, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if it is handed a presenter of any other class.
            target.textWorkingTranslatePresenter = presenter as TextWorkingTranslatePresenter
        }

        override fun providePresenter(delegated: TextWorkingFragmentTranslate): MvpPresenter<*> {
            return delegated.provideWorkingTranslatePresenter()
        }
    }
}
