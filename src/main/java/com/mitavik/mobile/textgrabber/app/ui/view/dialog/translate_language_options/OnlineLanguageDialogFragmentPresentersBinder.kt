/*
 * Connects OnlineLanguageDialogFragment to Moxy's presenter handling through one LOCAL field entry
 * named "presenter". That entry creates the presenter through the fragment's
 * provideLanguageOptionsPresenter and writes the resulting instance back into the fragment's
 * presenter property.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.dialog.translate_language_options

import com.mitavik.mobile.textgrabber.app.ui.presentation.language_options.online.LanguageOptionsPresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `OnlineLanguageDialogFragment$$PresentersBinder` : PresenterBinder<OnlineLanguageDialogFragment>() {
	inner class presenterBinder : PresenterField<OnlineLanguageDialogFragment>(
		"presenter", PresenterType.LOCAL, null, LanguageOptionsPresenter::class.java
	) {
		override fun bind(fragment: OnlineLanguageDialogFragment, presenter: MvpPresenter<*>) {
			fragment.presenter = presenter as LanguageOptionsPresenter
		}

		override fun providePresenter(fragment: OnlineLanguageDialogFragment) = fragment.provideLanguageOptionsPresenter()
	}

	/**
	 * Builds a new list on every call, holding exactly one field entry, so this fragment has a
	 * single presenter managed this way.
	 */
	override fun getPresenterFields(): MutableList<PresenterField<OnlineLanguageDialogFragment>> {
		val list = mutableListOf<PresenterField<OnlineLanguageDialogFragment>>()
		list.add(presenterBinder())
		return list
	}
}
