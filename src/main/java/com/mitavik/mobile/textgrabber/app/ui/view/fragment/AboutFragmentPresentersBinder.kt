/*
 * Connects AboutFragment's aboutPresenter field to the MVP library. getPresenterFields lists one
 * LOCAL field, providePresenter asks the fragment to build the presenter, and bind casts the
 * result to AboutPresenter and stores it on the fragment.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment

import com.mitavik.mobile.textgrabber.app.ui.presentation.about.AboutPresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `AboutFragment$$PresentersBinder` : PresenterBinder<AboutFragment>() {

    override fun getPresenterFields() = arrayListOf<PresenterField<in AboutFragment>>().apply {
        add(aboutPresenterBinder())
    }

    inner class aboutPresenterBinder : PresenterField<AboutFragment>(
            "aboutPresenter",
            PresenterType.LOCAL,
            null,
            AboutPresenter::class.java
    ) {
        override fun bind(target: AboutFragment, presenter: MvpPresenter<out Any?>) {
            // The cast holds because the field was declared with AboutPresenter's class.
            target.aboutPresenter = presenter as AboutPresenter
        }

        override fun providePresenter(delegateView: AboutFragment): MvpPresenter<out Any?> {
            return delegateView.provideAboutPresenter()
        }
    }
}
