/*
 * Shows a dialog that lists languages and returns the one the user taps to the target fragment.
 * getInstance packs the direction, the starting language and the screen name into the fragment
 * arguments, and the later steps read them back from there. The local presenter is built from the
 * direction in the arguments. After the view is created, initViews sets up the list and then
 * starts the presenter, which fills the list through addToList. A tap reports analytics and, for
 * direction 1, records the language as recently used. It then sends the direction and language
 * name to the target and closes the dialog.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.dialog

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.data.preference.LanguageOptionsPreferencesImpl
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.ui.adapter.language_options.LanguageDialogArgs
import com.mitavik.mobile.textgrabber.app.ui.adapter.language_options.LanguageOptionsAdapter
import com.mitavik.mobile.textgrabber.app.ui.presentation.language_options.LanguageOptionsPresenter
import com.mitavik.mobile.textgrabber.app.ui.presentation.language_options.LanguageOptionsView
import com.mitavik.mobile.textgrabber.app.util.LanguageUtils
import com.mitavik.mobile.textgrabber.app.util.changeSizeWindow
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.presenter.ProvidePresenter

import android.content.Intent

import toothpick.Toothpick

class LanguageOptionsDialogFragment : AbstractAlertDialogFragment(), LanguageOptionsView {

	companion object {

		const val DIALOG_ARGUMENT_LANGUAGE_KEY = "dialog_argument_language_key"
		const val DIALOG_DIRECTION_KEY = "dialog_direction_key"
		const val DIALOG_LANGUAGE_NAME_RESULT = "dialog_language_name"

		const val SCREEN_NAME_KEY = "screen_name_key"

		private val TAG = LanguageOptionsDialogFragment::class.java.simpleName

		/**
		 * Everything the dialog needs travels in the arguments Bundle, so it is restored with the
		 * fragment; the language is stored as a Serializable and may be null.
		 */
		fun getInstance(data: LanguageDialogArgs): LanguageOptionsDialogFragment {
			return LanguageOptionsDialogFragment().apply {
				val args = Bundle().apply {
					putLong(DIALOG_DIRECTION_KEY, data.direction)
					putSerializable(DIALOG_ARGUMENT_LANGUAGE_KEY, data.language)
					putString(SCREEN_NAME_KEY, data.screenName)
				}
				arguments = args
			}
		}
	}

	interface ListCallback {
		fun onItemClick(item: LanguageUtils.LanguageLabeledItem?)
	}

	/**
	 * Read only on first use, which is the first item click, so the arguments must hold a screen
	 * name by then.
	 */
	private val screenName: String by lazy {
		arguments.getString(SCREEN_NAME_KEY)
	}

	private val layoutRes: Int = R.layout.fragment_dialog_options_language
	lateinit var adapter: LanguageOptionsAdapter<Any>
	/**
	 * Starts at -1 but is overwritten from the arguments; Bundle.getLong yields 0 when the key is
	 * missing.
	 */
	private var direction: Long = -1L
	@InjectPresenter(type = PresenterType.LOCAL)
	lateinit var languagePresenter: LanguageOptionsPresenter

	/**
	 * Moxy calls this through the generated binder to create the LOCAL presenter, so direction is
	 * already set from the arguments before initViews runs.
	 */
	@ProvidePresenter(type = PresenterType.LOCAL)
	fun provideLanguageOptionsPresenter(): LanguageOptionsPresenter {
		direction = arguments.getLong(DIALOG_DIRECTION_KEY)
		languagePresenter = LanguageOptionsPresenter(direction)
		return languagePresenter
	}

	/**
	 * Replaces the whole list rather than appending to it; it needs adapter, which initViews
	 * assigns before it starts the presenter.
	 */
	override fun addToList(list: MutableCollection<out Any>) {
		adapter.clear()
		adapter.addAll(list)
	}

	override fun initViews(v: View) {
		direction = arguments.getLong(DIALOG_DIRECTION_KEY)
		val callback: ListCallback = object : ListCallback {
			override fun onItemClick(item: LanguageUtils.LanguageLabeledItem?) {
				// A null item does nothing, so no analytics are sent and no result is returned.
				if (item == null) return
				// The last flag is true for every direction except 1, including 0 and -1.
				AnalyticsTracker.reportChangedLanguage(screenName, item.language.toString(),
						direction != 1L)
				// Only direction 1 keeps a list of recently used languages
				if (direction == 1L) {
					val pref =
							LanguageOptionsPreferencesImpl(context)
					pref.addUpdateLastUsedLanguages(item.language)
				}
				val intent = Intent()
				// The request code is set before sending, so the target receives 2000 together
				// with BUTTON_POSITIVE.
				setRequestCode(2000)
				intent.putExtra(DIALOG_DIRECTION_KEY, direction)
				intent.putExtra(DIALOG_LANGUAGE_NAME_RESULT, item.language.name)
				sendResultToTarget(AlertDialog.BUTTON_POSITIVE, intent)
				dismiss()
			}
		}

		val recyclerCategory = v.findViewById<RecyclerView>(R.id.recyclerRV)
		recyclerCategory.layoutManager = LinearLayoutManager(context)
		// If the argument is missing or is not a TextGrabberLanguage, the safe cast gives null and
		// the target language stored in the ROOT_SCOPE preferences is used instead.
		val obj: Any? = arguments.getSerializable(DIALOG_ARGUMENT_LANGUAGE_KEY)
		val language: TextGrabberLanguage? = obj as? TextGrabberLanguage
		val targetLang = Toothpick.openScope("ROOT_SCOPE").getInstance(
				LanguageOptionsPreferencesImpl::class.java).targetLanguage
		val currentLang = language ?: targetLang
		// Each row holder is bound with its position, the shared click callback and the resolved
		// currentLang.
		adapter = LanguageOptionsAdapter(
				{v, _, p -> v.bind(p, callback, currentLang) })
		recyclerCategory.adapter = adapter
		v.findViewById<TextView>(R.id.cancelTV).setOnClickListener {
			dismiss()
		}

		// This must stay after the adapter is assigned, because any list the presenter pushes goes
		// through addToList into adapter.
		languagePresenter.onInit()
	}

	/**
	 * The builder is left unchanged; the dialog content comes from onCreateDialogView.
	 */
	override fun onCreateDialog(builder: AlertDialog.Builder,
	                            savedInstanceState: Bundle?) {

	}

	override fun onCreateDialogView(inflater: LayoutInflater, container: ViewGroup?,
	                                savedInstanceState: Bundle?): View? {
		return inflater.inflate(layoutRes, container, false)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
	                          savedInstanceState: Bundle?): View? {
		val dialog = dialog
		// Lets a tap outside the dialog close it without sending a result.
		dialog.setCanceledOnTouchOutside(true)
		return super.onCreateView(inflater, container, savedInstanceState)
	}

	override fun onResume() {
		super.onResume()
		val dialog = dialog
		// The window size is applied again on every resume, not only on the first display.
		changeSizeWindow(dialog)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The view is set up right after the base class creates it, each time the view is rebuilt.
		initViews(view)
	}

}
