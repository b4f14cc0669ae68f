/*
 * Reads the legacy auto-copy, translation target and OCR language settings; null means nothing
 * usable was stored.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.migration

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage

interface SettingsV1Extractor {
    fun isAutoCopyEnabled(): Boolean

    fun getTranslateTargetLanguage(): TextGrabberLanguage?

    fun getOcrLanguages(): List<TextGrabberLanguage>?
}
