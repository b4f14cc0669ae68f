/*
 * Drives a language picker for one direction. onInit builds a flat list of header ids and language
 * items from LanguageOptionsContent and the dialog preferences' last-used languages, then sends
 * the view its title, the preselected language and the list, in that order. onItemClick records
 * the chosen language in preferences, reports it to analytics and hands the direction and language
 * name back through the view.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.language_options.online

import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.SettingsLanguagePreferences
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.dialog_prefs.OnlineLanguageDialogPreferences
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.ui.adapter.language_options.content.LanguageOptionsContent
import com.mitavik.mobile.textgrabber.app.ui.adapter.language_options.content.LanguageOptionsContent.HEADER
import com.mitavik.mobile.textgrabber.app.util.LanguageUtils.LanguageLabeledItem
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter

@InjectViewState
class LanguageOptionsPresenter(

        private val direction: Long,
        private val dialogPreferences: OnlineLanguageDialogPreferences,
        private val settingsPreferences: SettingsLanguagePreferences

) : MvpPresenter<OnlineLanguageOptionsView>() {

    /**
     * Built on first use, which is inside onInit.
     */
    private val content : LanguageOptionsContent by lazy { LanguageOptionsContent() }

    private val prefsLanguage : TextGrabberLanguage get() = dialogPreferences.targetLanguage

    fun onInit(savedBundleLanguage: TextGrabberLanguage?) {
        val newList = synthesisData(content.headers, content.getLanguages(direction))
        // A language restored from saved state wins over the stored target language, which is read
        // fresh from the dialog preferences whatever the direction.
        val check = savedBundleLanguage ?: prefsLanguage

        viewState.setTitle(getTitleResId())
        viewState.setupListAdapter(check)
        viewState.addToList(newList)
    }

    // direction 1 is the target language, 2 is the source language
    private fun getTitleResId()
        = if (direction == 1L) R.string.online_dialog_rtt_target_title else R.string.online_dialog_rtt_source_title

    /**
     * Example: 2 last-used and 50 languages give LAST_USED.id, the 2 items, ALL_LANGUAGES.id and
     * the 50 items, 54 entries in all; with no last-used languages the first header is left out.
     * The lookups need headers[0] to be HEADER.LAST_USED and headers[1] to be
     * HEADER.ALL_LANGUAGES, or !! throws.
     */
    private fun synthesisData(headers: List<HEADER>, languages: List<LanguageLabeledItem>) : List<Any> {

        val tempMap = HashMap<Any, List<LanguageLabeledItem>>()
        tempMap.put(headers[1], languages)
        tempMap.put(headers[0], getLastLanguages())

        var newList = mutableListOf<Any>()
        if (tempMap[HEADER.LAST_USED]!!.isNotEmpty()) {
            newList.add(HEADER.LAST_USED.id)
            tempMap[HEADER.LAST_USED]!!.forEach { newList.add(it) }
        }
        newList.add(HEADER.ALL_LANGUAGES.id)
        tempMap[HEADER.ALL_LANGUAGES]!!.forEach { newList.add(it) }

        return newList
    }

    fun onItemClick(item: LanguageLabeledItem?, screenName: String) {
        item ?: return

        // The last argument is true for every direction other than 1.
        AnalyticsTracker.reportChangedLanguage(screenName, item.language.toString(), direction != 1L)

        // Any other direction changes no preferences but still sends the result.
        when (direction) {

            2L -> {
                settingsPreferences.updateOnlineRttSourceLanguage(item.language)
                dialogPreferences.addUpdateLastUsedLanguages(item.language)
            }
            1L -> {
                dialogPreferences.addUpdateLastUsedLanguages(item.language)
            }
        }

        viewState.sendToActivityResult(direction, item.language.name)
    }

    private fun getLastLanguages() = dialogPreferences.lastUsedLanguagesAsLabeledItems
}
