/*
 * Moxy presenter binder for RateDialogFragment that declares one LOCAL presenter field,
 * ratePresenter, of type RatePresenter with no tag. providePresenter asks the fragment's
 * provideMorePresenter for an instance, and bind stores the presenter the framework supplies into
 * the fragment's ratePresenter property.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.dialog

import com.mitavik.mobile.textgrabber.app.ui.presentation.rate_us.RatePresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import java.util.ArrayList

open class `RateDialogFragment$$PresentersBinder` : PresenterBinder<RateDialogFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<RateDialogFragment>> {
        val presenterFields = ArrayList<PresenterField<RateDialogFragment>>()
        presenterFields.add(ratePresenterBinder())
        return presenterFields
    }

    open inner class ratePresenterBinder : PresenterField<RateDialogFragment>(
        "ratePresenter",
        PresenterType.LOCAL,
        null,
        RatePresenter::class.java
    ) {
        override fun bind(instance: RateDialogFragment, presenter: MvpPresenter<*>?) {
            // The cast throws if a null presenter or one of another type is passed.
            instance.ratePresenter = presenter as RatePresenter
        }

        override fun providePresenter(instance: RateDialogFragment): MvpPresenter<*> {
            return instance.provideMorePresenter()
        }
    }
}
