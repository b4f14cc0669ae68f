/*
 * Tells Moxy which presenter field SettingsFragment has and how to fill it. getPresenterFields
 * returns one local field entry named presenter. providePresenter creates the instance through the
 * fragment's provideMorePresenter, and bind casts it to SettingsPresenter and assigns it.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment

import com.mitavik.mobile.textgrabber.app.ui.presentation.settings.SettingsPresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `SettingsFragment$$PresentersBinder` : PresenterBinder<SettingsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<SettingsFragment>> {
        return mutableListOf(presenterBinder())
    }

    inner class presenterBinder : PresenterField<SettingsFragment> (
            "presenter",
            PresenterType.LOCAL,
            null,
            SettingsPresenter::class.java
    ) {
        override fun bind(target: SettingsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SettingsPresenter
        }

        override fun providePresenter(delegateView: SettingsFragment): MvpPresenter<*> {
            return delegateView.provideMorePresenter()
        }
    }
}
