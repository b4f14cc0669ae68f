/*
 * Supplies the language lists and group headers for the language options list, where a numeric
 * type selects source, target or RTT source languages and the headers always come in a fixed
 * order.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.language_options.content

import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.util.LanguageUtils

class LanguageOptionsContent{

    // type: 0 - source languages, 1 - target languages, anything else - RTT source languages
    fun getLanguages(type: Long):List<LanguageUtils.LanguageLabeledItem> {
        return when (type) {
            0L -> LanguageUtils.getSourceLanguages(null)
            1L -> LanguageUtils.getTargetLanguages(null)
            else -> LanguageUtils.sourceRttLangs
        }
    }
    fun getHeaders(): List<HEADER> {
        return arrayListOf(HEADER.LAST_USED, HEADER.ALL_LANGUAGES)
    }

    /**
     * Each header holds a string resource id for its group title, which callers resolve to text
     * with a context.
     */
    enum class HEADER(val id:Int) {
        LAST_USED(R.string.language_options_dialog_group_last_used), ALL_LANGUAGES(R.string.language_options_dialog_group_all_languages)
    }

}
