/*
 * Lets the MVP library fill the fragment's presenter property. getPresenterFields returns one
 * LOCAL field description: it creates the presenter through the fragment's @ProvidePresenter
 * method and then writes it back into textWorkingOriginalPresenter.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment.text_working

import com.mitavik.mobile.textgrabber.app.ui.presentation.text_working.TextWorkingOriginalPresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import java.util.ArrayList

class TextWorkingFragmentOriginalPresentersBinder: PresenterBinder<TextWorkingFragmentOriginal>() {
    override fun getPresenterFields(): MutableList<PresenterField<TextWorkingFragmentOriginal>> {
        val presenters = ArrayList<PresenterField<TextWorkingFragmentOriginal>>()
        presenters.add(textWorkingOriginalPresenterBinder())
        return presenters
    }
    inner class textWorkingOriginalPresenterBinder : PresenterField<TextWorkingFragmentOriginal> (
            "textWorkingOriginalPresenter", PresenterType.LOCAL, null, TextWorkingOriginalPresenter::class.java) {
        override fun bind(target: TextWorkingFragmentOriginal?, presenter: MvpPresenter<*>?) {
            // The target must be non-null, and the presenter must be a
            // TextWorkingOriginalPresenter or the cast throws.
            target!!.textWorkingOriginalPresenter = presenter as TextWorkingOriginalPresenter
        }
        override fun providePresenter(delegated: TextWorkingFragmentOriginal): MvpPresenter<*> {
            return delegated.provideWorkingPresenter()
        }
    }
}
