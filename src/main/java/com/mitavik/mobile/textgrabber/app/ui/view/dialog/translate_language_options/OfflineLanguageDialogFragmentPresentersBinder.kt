/*
 * Tells Moxy how to create and attach the fragment's single presenter. getPresenterFields returns
 * one PresenterField that describes the presenter property as LOCAL with no tag. Moxy calls
 * providePresenter, which hands off to the fragment's Toothpick-based factory, and then bind,
 * which casts the instance and stores it.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.dialog.translate_language_options

import com.mitavik.mobile.textgrabber.app.ui.presentation.language_options.offline.OfflineLanguageDialogPresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

open class `OfflineLanguageDialogFragment$$PresentersBinder` : PresenterBinder<OfflineLanguageDialogFragment>() {
  override fun getPresenterFields(): MutableList<PresenterField<OfflineLanguageDialogFragment>> {
    val presenters = arrayListOf<PresenterField<OfflineLanguageDialogFragment>>()

    presenters.add(presenterBinder())

    return presenters
  }

  open inner class presenterBinder : PresenterField<OfflineLanguageDialogFragment>(
      "presenter",
      PresenterType.LOCAL,
      null,
      OfflineLanguageDialogPresenter::class.java
  ) {
    override fun bind(target: OfflineLanguageDialogFragment, presenter: MvpPresenter<*>) {
      // The cast throws if a presenter of another class is passed in.
      target.presenter = presenter as OfflineLanguageDialogPresenter
    }

    override fun providePresenter(delegated: OfflineLanguageDialogFragment): MvpPresenter<*> {
      return delegated.providePresenter()
    }
  }
}
