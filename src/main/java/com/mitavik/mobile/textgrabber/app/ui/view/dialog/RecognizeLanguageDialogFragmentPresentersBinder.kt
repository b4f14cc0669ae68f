/*
 * Tells Moxy which presenter fields the language dialog has. There is one LOCAL field,
 * languagePresenter, of type RecognizeLanguagePresenter. providePresenter asks the fragment's
 * provideRecognizeLanguagePresenter for the instance, and bind writes it into the fragment's
 * lateinit field.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.dialog

import com.mitavik.mobile.textgrabber.app.ui.presentation.recognize_language.RecognizeLanguagePresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import java.util.ArrayList

class `RecognizeLanguageDialogFragment$$PresentersBinder`: PresenterBinder<RecognizeLanguageDialogFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<RecognizeLanguageDialogFragment>> {
        val list = ArrayList<PresenterField<RecognizeLanguageDialogFragment>>()
        list.add(languagePresenterBinder())
        return list
    }

    inner class languagePresenterBinder : PresenterField<RecognizeLanguageDialogFragment>("languagePresenter",
            PresenterType.LOCAL, null, RecognizeLanguagePresenter::class.java) {

        override fun bind(delegated: RecognizeLanguageDialogFragment, presenter: MvpPresenter<*>) {
            // The unchecked cast throws ClassCastException if Moxy hands over a presenter of any
            // other type.
            delegated.languagePresenter = presenter as RecognizeLanguagePresenter
        }

        override fun providePresenter(delegated: RecognizeLanguageDialogFragment): MvpPresenter<*> {
            return delegated.provideRecognizeLanguagePresenter()
        }
    }
}
