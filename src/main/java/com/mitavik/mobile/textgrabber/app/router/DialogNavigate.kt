/*
 * Opens a dialog for a string screen key by building the matching DialogFragment from the untyped
 * data argument and showing it on the given FragmentManager. Several branches cast or check data
 * for the type their dialog needs before creating it. The confirm branch turns a numeric dialog
 * type into a map of resource ids and resolves the message text through the Context before
 * building the dialog. The trial branch shows its dialog only when none with its tag is already
 * attached.
 */
package com.mitavik.mobile.textgrabber.app.router

import android.content.Context
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager

import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.ui.adapter.language_options.online.LanguageDialogArgs
import com.mitavik.mobile.textgrabber.app.ui.presentation.ConfirmDialogData
import com.mitavik.mobile.textgrabber.app.ui.presentation.getMergeNotesActionData
import com.mitavik.mobile.textgrabber.app.ui.presentation.getNoTextFoundDialogData
import com.mitavik.mobile.textgrabber.app.ui.presentation.getRecognizeRetake
import com.mitavik.mobile.textgrabber.app.ui.presentation.getRemoveNotesActionData
import com.mitavik.mobile.textgrabber.app.ui.view.dialog.ConfirmDialogFragment
import com.mitavik.mobile.textgrabber.app.ui.view.dialog.DebugDialogFragment
import com.mitavik.mobile.textgrabber.app.ui.view.dialog.LegalInformationDialog
import com.mitavik.mobile.textgrabber.app.ui.view.dialog.RateDialogFragment
import com.mitavik.mobile.textgrabber.app.ui.view.dialog.RecognizeLanguageDialogFragment
import com.mitavik.mobile.textgrabber.app.ui.view.dialog.showUncertainRecognitionResultDialog
import com.mitavik.mobile.textgrabber.app.ui.view.dialog.translate_language_options.OfflineLanguageDialogFragment
import com.mitavik.mobile.textgrabber.app.ui.view.dialog.translate_language_options.OnlineLanguageDialogFragment
import com.mitavik.mobile.textgrabber.app.ui.view.dialog.trial.TrialDialog
import com.mitavik.mobile.textgrabber.app.util.Logger
import com.mitavik.mobile.textgrabber.app.util.getSimpleClassName
import com.sylavan.twinkle.app.AlertDialogFragment

private const val TAG = "DialogNavigate"

@Suppress("LongMethod")
fun showDialog(context: Context, screen: String, data: Any?, fragmentManager: FragmentManager) {
    // A key with no branch matches nothing and shows no dialog; the rate and online options
    // branches cast data directly, so a value of the wrong type there throws ClassCastException.
    when (screen) {
        "online_rtt_source_language_dialog_screen" -> OnlineLanguageDialogFragment.getInstance(data)
                .show(fragmentManager, OnlineLanguageDialogFragment.getSimpleClassName())
        "recognize_language_dialog_screen" -> RecognizeLanguageDialogFragment.getInstance()
                .show(fragmentManager, RecognizeLanguageDialogFragment.getSimpleClassName())
        "rate_dialog_screen" -> RateDialogFragment.newInstance(data as String)
                .show(fragmentManager, RateDialogFragment.getSimpleClassName())
        "confirm_dialog_screen" -> {
            // The is check already rules out null and smart-casts data, which lets
            // data.additionalData be read below without a cast; any other value is logged and the
            // function returns without showing a dialog.
            val dialogType = if (data != null && data is ConfirmDialogData) {
                data.dialog_type
            } else {
                Logger.w(TAG, "data can't cast to ConfirmDialog!")
                return
            }

            // Types 1, 2, 4 and 5 each pick a map of resource ids; any other type yields null, and
            // the non-null assertions that follow then throw NullPointerException. Type 5 also
            // reports an analytics event before its map is built.
            val confirmDialogResultMap = when (dialogType) {
                1L -> getRemoveNotesActionData(data.additionalData)
                2L -> getMergeNotesActionData()
                4L -> getRecognizeRetake()
                5L -> {
                    AnalyticsTracker.reportRecognizeFailAlert("Snap", false)
                    getNoTextFoundDialogData()
                }
                else -> null
            }

            // Only the message id is resolved to text here; the title and both button values go to
            // ConfirmDialogFragment as they come from the map, along with the original dialog
            // type.
            val title = confirmDialogResultMap?.get("confirm_dialog_title_id")!!
            val message = confirmDialogResultMap["confirm_dialog_message_id"]!!
            val positiveButton = confirmDialogResultMap["confirm_dialog_positive_id"]!!
            val negativeButton = confirmDialogResultMap["confirm_dialog_negative_id"]!!
            val messageString = context.resources.getString(message)
            ConfirmDialogFragment.newInstance(title, messageString, positiveButton, negativeButton, dialogType)
                    .show(fragmentManager, "ConfirmDialog")
        }
        "offline_language__options_dialog_screen" -> OfflineLanguageDialogFragment.getInstance()
                .show(fragmentManager, OfflineLanguageDialogFragment.getSimpleClassName())
        "legal_information_screen" -> LegalInformationDialog.getInstance()
                .show(fragmentManager, "LegalInformationDialog")
        "debug_dialog_screen" -> DebugDialogFragment().show(fragmentManager, DebugDialogFragment.getSimpleClassName())
        "uncertain_recognition_results_dialog_screen" -> showUncertainRecognitionResultDialog(context, data, fragmentManager)
        "trial_dialog_screen" -> {
            // Trial dialogs need an Int argument; any other data, including null, throws
            // IllegalStateException, and after the check data is smart-cast to Int.
            if (data !is Int) {
                throw IllegalStateException()
            }
            val fragment: DialogFragment = TrialDialog.newInstance(data)
            // Skip when a trial dialog is already shown
            if (fragmentManager.findFragmentByTag("TrialDialog") == null) {
                // The tag given here is the one looked up above, so changing either string alone
                // would let a second trial dialog be shown.
                fragment.show(fragmentManager, "TrialDialog")
            }
        }
        "alert_limit_recognize_languages_dialog" -> AlertDialogFragment.Builder()
                .setTitle("")
                .setMessage(R.string.recognize_language_over_size_dialog_message)
                .setPositive(R.string.action_ok)
                .build()
                .showAllowingStateLoss(fragmentManager, "AlertOverSizeDialog")
        "online_language_options_dialog_screen" -> OnlineLanguageDialogFragment.getInstance(data as LanguageDialogArgs)
                .show(fragmentManager, OnlineLanguageDialogFragment.getSimpleClassName())
    }
}
