/*
 * Supplies the source and target languages used for translation.
 */
package com.mitavik.mobile.textgrabber.app.interactor.language_settings

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage

interface TranslateSettingsInteractor {
    fun getSourceLanguage(): TextGrabberLanguage
    fun getTargetLanguage(): TextGrabberLanguage
}
