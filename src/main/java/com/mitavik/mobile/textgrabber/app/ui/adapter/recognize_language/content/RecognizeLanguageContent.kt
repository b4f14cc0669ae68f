/*
 * Supplies fixed data for the recognition-language picker. It gives the two header groups, each
 * tied to a title string resource, in the order last used then all languages. It also gives the
 * language map, which is read from LanguageUtils on every access.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.recognize_language.content

import com.mitavik.mobile.ocr4.RecognitionLanguage
import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.util.LanguageUtils

class RecognizeLanguageContent {

    enum class HEADER(val id: Int){
        LAST_USED(R.string.recognize_language_dialog_group_last_used),
        ALL_LANGUAGES(R.string.recognize_language_dialog_group_all_languages)
    }

    val languages: Map<TextGrabberLanguage, RecognitionLanguage> get(){
        return LanguageUtils.recognitionLangs
    }

    val headers: List<HEADER> get(){
        return listOf(HEADER.LAST_USED, HEADER.ALL_LANGUAGES)
    }
}
