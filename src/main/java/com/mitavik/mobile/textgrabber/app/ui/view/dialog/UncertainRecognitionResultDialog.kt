/*
 * Shows a two-button alert warning that the recognition output is uncertain, with the preview text
 * quoted in the message. The RecognitionResult is attached as an extra under
 * RECOGNITION_RESULT_EXTRA, so the receiver of the dialog's result can either continue with it or
 * go back to change languages.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.dialog

import android.content.Context
import android.support.v4.app.FragmentManager

import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.sylavan.twinkle.app.AlertDialogFragment

private const val TAG = "UncertainRecognitionResultDialog"
const val RECOGNITION_RESULT_EXTRA = "RECOGNITION_RESULT_EXTRA"

fun showUncertainRecognitionResultDialog(
        context: Context,
        data: Any?,
        fragmentManager: FragmentManager) {

    // data arrives untyped, and anything other than UncertainRecognitionResultDialogArgs,
    // including null, fails fast with IllegalStateException.
    val args = data as? UncertainRecognitionResultDialogArgs
            ?: throw IllegalStateException("Uncertain recognition results dialog wrong arguments")
    val dialog = AlertDialogFragment.Builder()
            .setTitle(R.string.uncertain_recognition_results_dialog_title_title)
            .setMessage(context.getString(R.string.uncertain_recognition_results_dialog_title_message,
                    args.previewText))
            .setRequestCode(2002)
            .setPositive(R.string.uncertain_recognition_results_dialog_title_button_continue)
            .setNegative(R.string.uncertain_recognition_results_dialog_title_button_change_languages)
            .reactToCancelAsToNegative(false)
            .putExtra(RECOGNITION_RESULT_EXTRA, args.result)
            .build()
    // The analytics event is recorded before the dialog appears.
    AnalyticsTracker.reportRecognizeFailAlert("Snap", true)
    dialog.show(fragmentManager, TAG)
}
