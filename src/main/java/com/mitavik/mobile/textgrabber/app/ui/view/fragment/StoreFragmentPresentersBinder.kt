/*
 * Tells Moxy which presenter field StoreFragment has and how to fill it. There is one local field
 * named presenter. Its instance comes from the fragment's providePresenter, which takes a
 * StorePresenter from the Toothpick root scope, and bind casts it and assigns it to the fragment.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment

import com.mitavik.mobile.textgrabber.app.ui.presentation.store.StorePresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `StoreFragment$$PresentersBinder` : PresenterBinder<StoreFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<StoreFragment>> {
        return mutableListOf(presenterBinder())
    }

    inner class presenterBinder : PresenterField<StoreFragment> (
            "presenter",
            PresenterType.LOCAL,
            null,
            StorePresenter::class.java
    ) {
        override fun bind(target: StoreFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as StorePresenter
        }

        override fun providePresenter(delegateView: StoreFragment): MvpPresenter<*> {
            return delegateView.providePresenter()
        }
    }
}
