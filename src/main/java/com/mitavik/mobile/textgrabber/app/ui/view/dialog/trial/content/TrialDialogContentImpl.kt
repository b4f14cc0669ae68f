/*
 * Resolves the header image and the title and body strings for each trial dialog type, using the
 * type constants declared in TrialDialog. The held context supplies the string resources, while
 * header IDs need no context. Each of the three lookups throws IllegalStateException for any value
 * outside START..TRIAL_OFF. A new type therefore needs a branch in all three lookups and in the
 * dialog's analytics mapping.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.dialog.trial.content

import android.content.Context
import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.ui.view.dialog.trial.TrialDialog

class TrialDialogContentImpl(
    private val context: Context
) : TrialDialogContent {

    override fun getHeaderID(dialogType: Int): Int {
        return when (dialogType) {
            TrialDialog.START     -> R.mipmap.trial_dialog_start_header
            TrialDialog.USED_ONE  -> R.mipmap.trial_dialog_one_header
            TrialDialog.USED_TWO  -> R.mipmap.trial_dialog_two_header
            TrialDialog.TRIAL_OFF -> R.mipmap.trial_dialog_three_header
            else                  -> throw IllegalStateException()
        }
    }

    override fun getTitle(dialogType: Int): String {
        return when (dialogType) {
            // Strings are read on each call, so they follow the context's current locale and
            // configuration.
            TrialDialog.START     -> context.resources.getString(R.string.trial_dialog_start_title)
            TrialDialog.USED_ONE  -> context.resources.getString(R.string.trial_dialog_one_title)
            TrialDialog.USED_TWO  -> context.resources.getString(R.string.trial_dialog_two_title)
            TrialDialog.TRIAL_OFF -> context.resources.getString(R.string.trial_dialog_three_title)
            else                  -> throw IllegalStateException()
        }
    }

    override fun getContentText(dialogType: Int): String {
        return when (dialogType) {
            TrialDialog.START     -> context.resources.getString(R.string.trial_dialog_start_content)
            TrialDialog.USED_ONE  -> context.resources.getString(R.string.trial_dialog_one_content)
            TrialDialog.USED_TWO  -> context.resources.getString(R.string.trial_dialog_two_content)
            TrialDialog.TRIAL_OFF -> context.resources.getString(R.string.trial_dialog_three_content)
            else                  -> throw IllegalStateException()
        }
    }
}
