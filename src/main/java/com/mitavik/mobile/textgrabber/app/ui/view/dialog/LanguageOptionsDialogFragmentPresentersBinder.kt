/*
 * Connects the dialog fragment to the Moxy MVP library by describing its single presenter field,
 * languagePresenter. The field is LOCAL, has a null tag and is of type LanguageOptionsPresenter.
 * Moxy asks providePresenter for a new instance, which goes through the fragment's own factory
 * method. It then calls bind to assign the instance to the fragment's lateinit field.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.dialog

import com.mitavik.mobile.textgrabber.app.ui.presentation.language_options.LanguageOptionsPresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `LanguageOptionsDialogFragment$$PresentersBinder` : PresenterBinder<LanguageOptionsDialogFragment> () {
   override fun getPresenterFields(): MutableList<PresenterField<LanguageOptionsDialogFragment>> {
      var presenters = mutableListOf<PresenterField<LanguageOptionsDialogFragment>>()
      presenters.add(languagePresenterBinder())
      return presenters
   }

   inner class languagePresenterBinder : PresenterField<LanguageOptionsDialogFragment>("languagePresenter", PresenterType.LOCAL, null, LanguageOptionsPresenter :: class.java) {
      override fun providePresenter(delegateObject: LanguageOptionsDialogFragment): MvpPresenter<*> {
         return delegateObject.provideLanguageOptionsPresenter()
      }

      /**
       * This assignment is what fills the lateinit languagePresenter field before the fragment
       * uses it.
       */
      override fun bind(delegateObject: LanguageOptionsDialogFragment, presenter: MvpPresenter<*>) {
         delegateObject.languagePresenter = presenter as LanguageOptionsPresenter
      }
   }
}
