/*
 * Describes the single presenter field of NoteFragment to the MVP library. getPresenterFields
 * returns a list with one entry. Through that entry the library calls providePresenter to get a
 * NotePresenter from the fragment, then calls bind to store it in the fragment's presenter field.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment.note

import com.mitavik.mobile.textgrabber.app.ui.presentation.note.NotePresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `NoteFragment$$PresentersBinder` : PresenterBinder<NoteFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<NoteFragment>> {
        val list = ArrayList<PresenterField<NoteFragment>>()
        list.add(presenterBinder())
        return list
    }

    /**
     * The field is named "presenter", uses the LOCAL type with a null tag and expects
     * NotePresenter.
     */
    inner class presenterBinder :
            PresenterField<NoteFragment>(
                    "presenter",
                    PresenterType.LOCAL,
                    null,
                    NotePresenter::class.java) {

        override fun bind(noteFragment: NoteFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if any other presenter class is passed in.
            noteFragment.presenter = presenter as NotePresenter
        }


        override fun providePresenter(noteFragment: NoteFragment): MvpPresenter<*> {
            return noteFragment.providePresenter()
        }
    }
}
