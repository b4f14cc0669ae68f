/*
 * Shows a dialog that lists online translation languages and returns the chosen one to its target
 * fragment. getInstance packs the direction, the current language and the screen name into
 * arguments. The presenter factory reads the direction to decide which preferences object the
 * presenter gets. onViewCreated stores the view and calls presenter.onInit, and the presenter then
 * drives the dialog through setTitle, setupListAdapter, addToList and sendToActivityResult.
 * dialogView is shared state: it is set in onViewCreated and cleared in onDestroyView, and the
 * view callbacks throw while it is null.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.dialog.translate_language_options

import android.app.Activity
import android.content.Intent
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
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.SettingsLanguagePreferences
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.SettingsLanguagePreferencesImpl
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.dialog_prefs.BaseOnlineLanguageDialogPreferences
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.dialog_prefs.OnlineLanguageDialogPreferences
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.dialog_prefs.OnlineLanguageDialogPreferencesImpl
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.dialog_prefs.OnlineRttLanguageDialogPreferencesImpl
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.ui.adapter.language_options.online.LanguageDialogArgs
import com.mitavik.mobile.textgrabber.app.ui.adapter.language_options.online.LanguageOptionsAdapter
import com.mitavik.mobile.textgrabber.app.ui.presentation.language_options.online.LanguageOptionsPresenter
import com.mitavik.mobile.textgrabber.app.ui.presentation.language_options.online.OnlineLanguageOptionsView
import com.mitavik.mobile.textgrabber.app.ui.view.dialog.AbstractAlertDialogFragment
import com.mitavik.mobile.textgrabber.app.util.LanguageUtils
import com.mitavik.mobile.textgrabber.app.util.changeSizeWindow
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.presenter.ProvidePresenter

import toothpick.Toothpick

class OnlineLanguageDialogFragment : AbstractAlertDialogFragment(), OnlineLanguageOptionsView {
	companion object {

		private const val TAG = "OnlineLanguageDialogFragment"

		/**
		 * Only LanguageDialogArgs data fills the arguments. Any other value, including null,
		 * leaves arguments unset, so the fragment later falls back to direction 2, the screen name
		 * "Settings" and no preselected language.
		 */
		fun getInstance(data: Any?): OnlineLanguageDialogFragment {
			val fragment = OnlineLanguageDialogFragment()
			val bundle: Bundle
			when (data) {
				is LanguageDialogArgs -> {
					bundle = Bundle()
					bundle.putLong(DIALOG_DIRECTION_KEY, data.direction)
					bundle.putSerializable(DIALOG_ARGUMENT_LANGUAGE_KEY, data.language)
					bundle.putString(SCREEN_NAME_KEY, data.screenName)
					fragment.arguments = bundle
				}
			}

			return fragment
		}

		/**
		 * The result Intent carries this key together with DIALOG_DIRECTION_KEY, so the receiver
		 * learns both the language name and the direction it applies to.
		 */
		const val DIALOG_LANGUAGE_NAME_RESULT = "dialog_language_name"
		const val DIALOG_DIRECTION_KEY = "dialog_direction_key"
		const val DIALOG_ARGUMENT_LANGUAGE_KEY = "dialog_argument_language_key"
		const val SCREEN_NAME_KEY = "screen_name_key"
	}

	interface ListCallback : LanguageDialogCallback {
		fun onItemClick(item: LanguageUtils.LanguageLabeledItem?)
	}

	private val layoutRes = R.layout.fragment_dialog_options_language

	@InjectPresenter(type = PresenterType.LOCAL)
	lateinit var presenter: LanguageOptionsPresenter

	/**
	 * This is assigned only in setupListAdapter, so calling addToList before that throws because
	 * the property is lateinit.
	 */
	lateinit var adapter: LanguageOptionsAdapter<Any>

	private var dialogView: View? = null
	private var direction = -1L

	private val screenName by lazy { arguments?.getString(SCREEN_NAME_KEY) ?: "Settings" }

	/**
	 * The as? cast yields null when the argument is missing or is not a TextGrabberLanguage, and
	 * that null is what presenter.onInit receives.
	 */
	private val argsLanguage by lazy { arguments?.getSerializable(DIALOG_ARGUMENT_LANGUAGE_KEY) as? TextGrabberLanguage }

	@ProvidePresenter(type = PresenterType.LOCAL)
	fun provideLanguageOptionsPresenter(): LanguageOptionsPresenter {
		// The 2L fallback applies only when arguments is null. If arguments exist but lack the
		// direction key, getLong returns 0.
		direction = arguments?.getLong(DIALOG_DIRECTION_KEY) ?: 2L

		// Direction 2 uses the real-time translation preferences
		val prefExtra: BaseOnlineLanguageDialogPreferences = when (direction) {
			2L -> Toothpick.openScope("ROOT_SCOPE").getInstance(OnlineRttLanguageDialogPreferencesImpl::class.java)
			else -> Toothpick.openScope("ROOT_SCOPE").getInstance(OnlineLanguageDialogPreferencesImpl::class.java)
		}
		val preferencesForExtraLanguages: SettingsLanguagePreferences = Toothpick.openScope("ROOT_SCOPE").getInstance(SettingsLanguagePreferencesImpl::class.java)

		presenter = LanguageOptionsPresenter(direction, prefExtra as OnlineLanguageDialogPreferences, preferencesForExtraLanguages)
		return presenter
	}

	override fun onCreateDialogView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(layoutRes, container, false)
	}

	override fun onCreateDialog(builder: AlertDialog.Builder, savedInstanceState: Bundle?) {
		//Do nothing
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		dialog.setCanceledOnTouchOutside(true)
		return super.onCreateView(inflater, container, savedInstanceState)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		dialogView = view
		view.findViewById<View>(R.id.cancelTV).setOnClickListener { dismiss() }
		// This runs after dialogView is assigned, so any view callback the presenter makes from
		// onInit can find its views through dialogView.
		presenter.onInit(argsLanguage)
		reportScreenToAnalytics()
	}

	private fun reportScreenToAnalytics() {
		// This reads the argument again with the same fallback. Directions 0 and 1 each report
		// their own screen, and every other value, including the 2 fallback, reports the third.
		when (arguments?.getLong(DIALOG_DIRECTION_KEY) ?: 2L) {
			0L -> AnalyticsTracker.screenTranslateSourceDialog()
			1L -> AnalyticsTracker.screenRttOnlineTargetDialog()
			else -> AnalyticsTracker.screenRttOnlineSourceDialog()
		}
	}

	override fun setTitle(titleResId: Int) {
		// This throws when called before onViewCreated or after onDestroyView, because dialogView
		// is null then.
		dialogView?.findViewById<TextView>(R.id.titleTV)?.let { it.text = context.resources.getText(titleResId) }
			?: throw IllegalArgumentException("dialogView can't be null!")
	}

	override fun setupListAdapter(selected: TextGrabberLanguage) {
		// Row clicks go to the presenter together with screenName.
		val listener = object : ListCallback {
			override fun onItemClick(item: LanguageUtils.LanguageLabeledItem?) {
				presenter.onItemClick(item, screenName)
			}
		}

		dialogView?.findViewById<RecyclerView>(com.mitavik.mobile.textgrabber.full.R.id.recyclerRV)?.let {
			it.layoutManager = LinearLayoutManager(context)
			// Every row is bound with the same listener and with the language that was selected
			// when the adapter was built.
			adapter = LanguageOptionsAdapter({ holder, _, model ->
				holder.bind(model, listener, selected)
			})
			it.adapter = adapter
		} ?: throw IllegalArgumentException("dialogView can't be null!")
	}

	override fun sendToActivityResult(direction: Long, languageName: String) {
		val intent = Intent()
		// requestCode is set just before sending, so the target receives this fixed code with the
		// result.
		requestCode = 2000
		intent.putExtra(DIALOG_DIRECTION_KEY, direction)
		intent.putExtra(DIALOG_LANGUAGE_NAME_RESULT, languageName)
		sendResultToTarget(Activity.RESULT_OK, intent)
		// The dialog closes only after the result has been handed to the target.
		dismiss()
	}

	override fun addToList(list: Collection<Any>) {
		// Clearing first makes each call replace the rows instead of appending to them.
		adapter.clear()
		adapter.addAll(list)
	}

	override fun onResume() {
		super.onResume()
		changeSizeWindow(dialog)
	}

	override fun onDestroyView() {
		// This is cleared before super, so later calls to setTitle or setupListAdapter throw
		// instead of touching a destroyed view.
		dialogView = null
		super.onDestroyView()
	}
}
