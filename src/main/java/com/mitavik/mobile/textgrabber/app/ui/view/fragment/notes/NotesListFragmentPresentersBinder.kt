/*
 * Tells the MVP library how to attach a presenter to NotesListFragment. It describes one LOCAL
 * field named presenter with no tag. Its bind step stores the presenter in the fragment, and its
 * provide step delegates creation to the fragment's createPresenter.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment.notes

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import java.util.ArrayList

import unnamed.NotesListFragment
import unnamed.NotesListPresenter

class `NotesListFragment$$PresentersBinder` : PresenterBinder<NotesListFragment>() {

    override fun getPresenterFields(): List<PresenterField<NotesListFragment>> {
        val list = ArrayList<PresenterField<NotesListFragment>>()
        list.add(presenterBinder())
        return list
    }

    inner class presenterBinder :
        PresenterField<NotesListFragment>("presenter", PresenterType.LOCAL, null, NotesListPresenter::class.java) {

        override fun bind(fragment: NotesListFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the library passes a presenter of another
            // type.
            fragment.presenter = presenter as NotesListPresenter
        }

        override fun providePresenter(fragment: NotesListFragment): MvpPresenter<*> {
            return fragment.createPresenter()
        }
    }
}
