/*
 * Connects MoreFragment's morePresenter field to the MVP library. One LOCAL field is listed,
 * providePresenter defers to provideMorePresenter, and bind casts the result to MorePresenter and
 * stores it on the fragment.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment

import com.mitavik.mobile.textgrabber.app.ui.presentation.more.MorePresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `MoreFragment$$PresentersBinder` : PresenterBinder<MoreFragment>() {

    override fun getPresenterFields() = arrayListOf<PresenterField<in MoreFragment>>().apply {
        add(morePresenterBinder())
    }

    inner class morePresenterBinder : PresenterField<MoreFragment>(
            "morePresenter",
            PresenterType.LOCAL,
            null,
            MorePresenter::class.java
    ) {
        override fun bind(target: MoreFragment, presenter: MvpPresenter<out Any?>) {
            target.morePresenter = presenter as MorePresenter
        }

        override fun providePresenter(delegateView: MoreFragment): MvpPresenter<out Any?> {
            // provideMorePresenter has already set morePresenter, so bind writes the same object a
            // second time.
            return delegateView.provideMorePresenter()
        }
    }
}
