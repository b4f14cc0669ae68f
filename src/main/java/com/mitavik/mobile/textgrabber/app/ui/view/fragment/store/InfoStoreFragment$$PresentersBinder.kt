/*
 * Supplies the fragment's presenter through Moxy: getPresenterFields returns a single field whose
 * providePresenter takes an InfoStorePresenter from the Toothpick scope named ROOT_SCOPE and whose
 * bind stores it into the fragment's lateinit presenter property.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment.store

import com.mitavik.mobile.textgrabber.app.ui.presentation.store.InfoStorePresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import toothpick.Toothpick

open class `InfoStoreFragment$$PresentersBinder` : moxy.PresenterBinder<InfoStoreFragment>() {

    open inner class PresenterBinder : PresenterField<InfoStoreFragment>("presenter", null, InfoStorePresenter::class.java) {
        override fun bind(delegate: InfoStoreFragment, presenter: MvpPresenter<*>) {
            // Any presenter of another type fails this cast with a ClassCastException.
            delegate.presenter = presenter as InfoStorePresenter
        }

        override fun providePresenter(delegate: InfoStoreFragment): MvpPresenter<*> {
            return delegate.run {
                Toothpick.openScope("ROOT_SCOPE").getInstance(InfoStorePresenter::class.java, null)
            }
        }
    }

    override fun getPresenterFields(): List<PresenterField<in InfoStoreFragment>> {
        // Capacity 1 matches the single presenter field added below.
        val presenterFields = ArrayList<PresenterField<in InfoStoreFragment>>(1)
        presenterFields.add(PresenterBinder())
        return presenterFields
    }
}
