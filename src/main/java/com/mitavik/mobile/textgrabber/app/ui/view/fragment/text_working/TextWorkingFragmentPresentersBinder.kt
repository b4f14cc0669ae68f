/*
 * Tells the Moxy MVP library how to create the single presenter of TextWorkingFragment and how to
 * inject it. getPresenterFields returns one field descriptor. Through that descriptor, Moxy gets a
 * TextWorkingPresenter from the fragment's provideWorkingPresenter, then calls bind to assign it
 * to the fragment's textWorkingPresenter property.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment.text_working

import com.mitavik.mobile.textgrabber.app.ui.presentation.text_working.TextWorkingPresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `TextWorkingFragment$$PresentersBinder` : PresenterBinder<TextWorkingFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<TextWorkingFragment>> {
        val presenters = mutableListOf<PresenterField<TextWorkingFragment>>()
        presenters.add(textWorkingPresenterBinder())
        return presenters
    }

    /**
     * Registers the property name textWorkingPresenter with LOCAL type, no explicit tag, and the
     * TextWorkingPresenter class.
     */
    inner class textWorkingPresenterBinder : PresenterField<TextWorkingFragment>(
        "textWorkingPresenter", PresenterType.LOCAL, null, TextWorkingPresenter::class.java
    ) {
        override fun bind(target: TextWorkingFragment?, presenter: MvpPresenter<*>?) {
            // The cast expects the presenter that providePresenter created for this field.
            target!!.textWorkingPresenter = presenter as TextWorkingPresenter
        }

        override fun providePresenter(delegated: TextWorkingFragment?): MvpPresenter<*> =
            delegated!!.provideWorkingPresenter()
    }
}
