/*
 * Turns offline language choices into the form stored for online settings: Portuguese Brazilian
 * becomes Portuguese, and every other language is returned unchanged. The pair version applies
 * this to source and target separately and returns a new pair, so Portuguese Brazilian to English
 * yields Portuguese to English.
 */
package com.mitavik.mobile.textgrabber.app.interactor.translate.matching

import com.mitavik.mobile.textgrabber.app.data.entity.Note.LanguagePair
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage.PORTUGUESE
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage.PORTUGUESEBRAZILIAN

fun LanguagePair.ensureOnlineTranslatablePair(): LanguagePair {
    val sourceLanguage = sourceLanguage.ensureOnlineTranslatableLanguage()
    val targetLanguage = targetLanguage.ensureOnlineTranslatableLanguage()
    return LanguagePair(sourceLanguage, targetLanguage)
}

fun TextGrabberLanguage.ensureOnlineTranslatableLanguage(): TextGrabberLanguage {
    return when (this) {
        PORTUGUESEBRAZILIAN -> PORTUGUESE
        else -> this
    }
}
