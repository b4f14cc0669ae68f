/*
 * Tells Moxy how to create and attach GdprDialog's presenter. getPresenterFields returns a single
 * field. providePresenter builds a GdprDialogPresenter over a new GdprPreferencesImpl that uses
 * the fragment's context. bind casts the result and stores it in GdprDialog.presenter. Because
 * providePresenter calls requireContext(), it must run while the fragment is attached, or it
 * throws IllegalStateException.
 */
package com.mitavik.mobile.gdpr.ui.view.dialog

import com.mitavik.mobile.gdpr.data.preferences.GdprPreferencesImpl
import com.mitavik.mobile.gdpr.ui.presentation.dialogs.GdprDialogPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `GdprDialog$$PresentersBinder` : moxy.PresenterBinder<GdprDialog>() {

    override fun getPresenterFields(): MutableList<PresenterField<in GdprDialog>> {
        return mutableListOf<PresenterField<in GdprDialog>>(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<GdprDialog>(
            "presenter",
            null,
            GdprDialogPresenter::class.java
    ) {

        override fun providePresenter(`object`: GdprDialog): GdprDialogPresenter {
            return GdprDialogPresenter(
                    gdprPreferences = GdprPreferencesImpl(`object`.requireContext())
            )
        }

        override fun bind(`object`: GdprDialog, presenter: MvpPresenter<*>) {
            `object`.also {
                it.presenter = presenter as GdprDialogPresenter
            }
        }
    }

}
