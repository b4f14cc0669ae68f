/*
 * Lets Moxy bind OnboardingStoreFragment's presenter. It reports a single presenter field, and
 * that field's binder obtains the instance through the fragment's providePresenter and writes it
 * into the fragment's internal presenter property.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment

import com.mitavik.mobile.textgrabber.app.ui.presentation.onboardingstore.OnboardingStorePresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `OnboardingStoreFragment$$PresentersBinder` : moxy.PresenterBinder<OnboardingStoreFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in OnboardingStoreFragment>> {
        val list = mutableListOf<PresenterField<in OnboardingStoreFragment>>()
        list += PresenterBinder()
        return list
    }

    inner class PresenterBinder : PresenterField<OnboardingStoreFragment>(
        "presenter",
        null,
        OnboardingStorePresenter::class.java
    ) {
        override fun bind(target: OnboardingStoreFragment, presenter: MvpPresenter<*>) {
            // The cast relies on Moxy passing back the instance created by providePresenter below.
            target.presenter = presenter as OnboardingStorePresenter
        }

        override fun providePresenter(target: OnboardingStoreFragment): MvpPresenter<*> =
            target.providePresenter()
    }
}
