/*
 * Gives the MVP library the single presenter field of NoteFragmentTranslate. The library gets a
 * NoteTranslatePresenter from the fragment through providePresenter and then stores it in the
 * fragment's presenter field through bind.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment.note.cards

import com.mitavik.mobile.textgrabber.app.ui.presentation.note.cards.NoteTranslatePresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `NoteFragmentTranslate$$PresentersBinder` : PresenterBinder<NoteFragmentTranslate>() {
    override fun getPresenterFields(): MutableList<PresenterField<NoteFragmentTranslate>> {
        val list = ArrayList<PresenterField<NoteFragmentTranslate>>()
        list.add(presenterBinder())
        return list
    }

    /**
     * The descriptor sets the field name "presenter", type LOCAL, a null tag and class
     * NoteTranslatePresenter.
     */
    inner class presenterBinder :
            PresenterField<NoteFragmentTranslate>(
                    "presenter",
                    PresenterType.LOCAL,
                    null,
                    NoteTranslatePresenter::class.java) {

        override fun bind(targetView: NoteFragmentTranslate, presenter: MvpPresenter<*>) {
            // If any other presenter class arrives, this cast throws ClassCastException.
            targetView.presenter = presenter as NoteTranslatePresenter
        }


        /**
         * Unlike the other note binders, this one takes its presenter from
         * provideWorkingTranslatePresenter.
         */
        override fun providePresenter(targetView: NoteFragmentTranslate): MvpPresenter<*> {
            return targetView.provideWorkingTranslatePresenter()
        }
    }
}
