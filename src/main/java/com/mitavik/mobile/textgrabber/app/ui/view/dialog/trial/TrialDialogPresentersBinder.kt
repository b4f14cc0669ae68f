/*
 * Tells the MVP library which presenter fields TrialDialog has: a single LOCAL field named
 * presenter, of type TrialDialogPresenter. The library obtains it through the fragment's
 * providePresenter and hands it back through bind, which casts it and assigns it to the lateinit
 * field. Renaming or retyping that field requires matching changes here.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.dialog.trial

import com.mitavik.mobile.textgrabber.app.ui.presentation.trial_dialogs.TrialDialogPresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import java.util.ArrayList

class `TrialDialog$$PresentersBinder` : PresenterBinder<TrialDialog>() {

    override fun getPresenterFields(): List<PresenterField<TrialDialog>> {
        val binders = ArrayList<PresenterField<TrialDialog>>()

        binders.add(presenterBinder())

        return binders
    }

    inner class presenterBinder : PresenterField<TrialDialog>("presenter", PresenterType.LOCAL, null, TrialDialogPresenter::class.java) {

        override fun bind(delegated: TrialDialog, presenter: MvpPresenter<*>) {
            delegated.presenter = presenter as TrialDialogPresenter
        }

        override fun providePresenter(delegated: TrialDialog): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
