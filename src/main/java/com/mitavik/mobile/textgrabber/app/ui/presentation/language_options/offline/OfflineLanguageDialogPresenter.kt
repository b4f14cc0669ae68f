/*
 * Builds the offline language-pair picker. On first attach it records the current offline pair as
 * last used, lays out a flat list of headers and pairs, and tells the view which pair to mark. A
 * click saves the chosen pair both as last used and as the offline setting, then asks the view to
 * return a result.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.language_options.offline

import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.OfflineRttLanguagePreferences
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.dialog_prefs.OfflineLanguageDialogPreferences
import com.mitavik.mobile.textgrabber.app.interactor.translate.offline.OFFLINE_LANGUAGE_PAIRS
import com.mitavik.mobile.textgrabber.app.ui.adapter.language_options.content.LanguageOptionsContent
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter

import javax.inject.Inject

@InjectViewState
class OfflineLanguageDialogPresenter @Inject constructor(private val dialogPreferences: OfflineLanguageDialogPreferences,
                                                         private val settingsPreferences: OfflineRttLanguagePreferences) :
    MvpPresenter<OfflineLanguageOptionsView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val headers = LanguageOptionsContent().headers
        val langPairs = OFFLINE_LANGUAGE_PAIRS
        // Runs before synthesisData and tryGetSelectedLang, so the pair from the current settings
        // is already in the lastUsedLanguages list that they read.
        dialogPreferences.addUpdateLastUsedLanguages(settingsPreferences.offlinePairLanguage)
        val items = synthesisData(headers, langPairs)
        val editedLangPair: Any = tryGetSelectedLang(dialogPreferences.lastUsedLanguages)
        viewState.setupListAdapter(editedLangPair)
        viewState.showList(items)
    }

    /**
     * Relies on headers[0] being LAST_USED and headers[1] being ALL_LANGUAGES, because the !!
     * lookups below use those keys. Example: last used [A] and all pairs [A, B] give
     * [LAST_USED.id, A, ALL_LANGUAGES.id, A, B]. With no last-used pairs, the first header and its
     * section are left out.
     */
    private fun synthesisData(headers: List<LanguageOptionsContent.HEADER>, allLanguagesLists: List<Note.LanguagePair>): List<Any> {
        val data = mutableMapOf<LanguageOptionsContent.HEADER, List<Note.LanguagePair>>()
        data[headers[1]] = allLanguagesLists
        data[headers[0]] = dialogPreferences.lastUsedLanguages

        val expandableItems = mutableListOf<Any>()
        if (data[LanguageOptionsContent.HEADER.LAST_USED]!!.isNotEmpty()) {
            expandableItems.add(LanguageOptionsContent.HEADER.LAST_USED.id)
            data[LanguageOptionsContent.HEADER.LAST_USED]!!.forEach { expandableItems.add(it) }
        }
        expandableItems.add(LanguageOptionsContent.HEADER.ALL_LANGUAGES.id)
        data[LanguageOptionsContent.HEADER.ALL_LANGUAGES]!!.forEach { expandableItems.add(it) }
        return expandableItems
    }

    fun onItemClick(item: Note.LanguagePair) {
        dialogPreferences.addUpdateLastUsedLanguages(item)
        settingsPreferences.updateOfflineLanguages(item)
        // Sent only after both preferences have been written.
        viewState.sendToActivityResult()
    }

    // A plain Any stands for "no pair selected yet"
    private fun tryGetSelectedLang(langPair: List<Note.LanguagePair>): Any = if (langPair.isEmpty()) Any() else langPair.first()
}
