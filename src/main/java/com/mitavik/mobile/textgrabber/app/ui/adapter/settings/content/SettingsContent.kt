/*
 * Builds the fixed list of rows for the settings screen, each a SettingsItem holding a title, a
 * subtitle, an initial checked flag, a click listener and an integer. Subtitles and the analytics
 * flag are read from preferences only when getSettingsList runs, so the list is a snapshot that
 * must be rebuilt to show later changes. The two language rows open dialogs through App.router,
 * and the analytics row's listener flips the GDPR preference itself.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.settings.content

import android.content.Context
import android.view.View
import com.mitavik.mobile.textgrabber.app.App
import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.data.entity.SettingsItem
import com.mitavik.mobile.textgrabber.app.data.preference.LanguageOptionsPreferencesImpl
import com.mitavik.mobile.textgrabber.app.data.preference.RecognizePreferencesImpl
import com.mitavik.mobile.textgrabber.app.data.preference.gdpr.GdprPreferences
import com.mitavik.mobile.textgrabber.app.ui.adapter.language_options.LanguageDialogArgs
import toothpick.Toothpick

private const val TAG = "SettingsContent"

fun getSettingsList(context: Context): List<SettingsItem> {
    return listOf(
            SettingsItem(context.resources.getString(R.string.settings_recognition_languages_title),
                    getRecognitionSubtitle(context),
                    false,
                    getRecognitionListener(),
                    0),

            SettingsItem(context.resources.getString(R.string.settings_target_language_title),
                    getTargetSubtitle(context),
                    false,
                    getTargetListener(),
                    1),

            SettingsItem(context.resources.getString(R.string.settings_auto_copy_title),
                    context.resources.getString(R.string.settings_auto_copy_subtitle),
                    false,
                    View.OnClickListener { }, // handled in CropCopySettingsViewHolder
                    3),

            SettingsItem(context.resources.getString(R.string.settings_analytics_enabled_title),
                    context.resources.getString(R.string.gdpr_in_settings_description),
                    Toothpick.openScope("ROOT_SCOPE").getInstance(GdprPreferences::class.java).isAnalyticsChecked,
                    View.OnClickListener {
                        // The preference is looked up again on every click rather than captured,
                        // so the toggle always starts from the stored value; the checked flag
                        // passed above is only the state at build time.
                        Toothpick.openScope("ROOT_SCOPE").getInstance(GdprPreferences::class.java).apply {
                            isAnalyticsChecked = !isAnalyticsChecked
                        }
                    },
                    4))
}


/**
 * Opens the recognition-language dialog with no arguments; the chosen languages only show in this
 * row's subtitle once the list is rebuilt.
 */
private fun getRecognitionListener(): View.OnClickListener {
    return View.OnClickListener {
        App.router.showDialog("recognize_language_dialog_screen", null)
    }
}

/**
 * A new LanguageDialogArgs is created on each click, so the dialog never shares arguments between
 * opens.
 */
private fun getTargetListener(): View.OnClickListener {
    return View.OnClickListener {
        val args = LanguageDialogArgs(1L, source = "Settings")
        App.router.showDialog("options_language_dialog_screen", args)
    }
}

/**
 * Joins the recognition language names with a leading space before each and a comma after each,
 * e.g. languages A and B give " A, B," and then " A, B" once the last comma is dropped.
 */
private fun getRecognitionSubtitle(context: Context): String {
    var subtitle = ""
    Toothpick.openScope("OCR_SCOPE").getInstance(RecognizePreferencesImpl::class.java).recognizeLanguages.forEach { subtitle += "${" "}${it.getName(context)}," }
    // With no languages the string stays empty, and substring(0, -1) would throw, so trimming is
    // skipped.
    if (subtitle.isNotEmpty())
        subtitle = subtitle.substring(0, subtitle.length - 1)
    return subtitle
}

private fun getTargetSubtitle(context: Context): String {
    // Uses the first last-used language as the subtitle, or "" when there is none;
    // TargetSettingsViewHolder then shows the stored target language instead of an empty subtitle.
    return if (LanguageOptionsPreferencesImpl(context).lastUsedLanguagesAsLabeledItems.isNotEmpty())
        LanguageOptionsPreferencesImpl(context).lastUsedLanguagesAsLabeledItems.first().language.getName(context)
    else
        ""
}
