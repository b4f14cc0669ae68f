/*
 * Lets the MVP library create and inject the presenter of NoteFragmentOriginal. The one-element
 * field list leads the library to call providePresenter, which gets a NoteOriginalPresenter from
 * the fragment. The library then calls bind, which writes that presenter into the fragment's
 * presenter field.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment.note.cards

import com.mitavik.mobile.textgrabber.app.ui.presentation.note.cards.NoteOriginalPresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `NoteFragmentOriginal$$PresentersBinder` : PresenterBinder<NoteFragmentOriginal>() {
    override fun getPresenterFields(): MutableList<PresenterField<NoteFragmentOriginal>> {
        val list = ArrayList<PresenterField<NoteFragmentOriginal>>()
        list.add(presenterBinder())
        return list
    }

    /**
     * The field descriptor names "presenter", type LOCAL, no tag, and class NoteOriginalPresenter.
     */
    inner class presenterBinder :
            PresenterField<NoteFragmentOriginal>(
                    "presenter",
                    PresenterType.LOCAL,
                    null,
                    NoteOriginalPresenter::class.java) {

        override fun bind(targetView: NoteFragmentOriginal, presenter: MvpPresenter<*>) {
            // The presenter must be a NoteOriginalPresenter; anything else fails this cast.
            targetView.presenter = presenter as NoteOriginalPresenter
        }

        override fun providePresenter(targetView: NoteFragmentOriginal): MvpPresenter<*> =
                targetView.providePresenter()
    }
}
