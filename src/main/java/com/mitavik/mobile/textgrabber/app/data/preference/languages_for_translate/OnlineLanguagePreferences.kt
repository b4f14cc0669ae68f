/*
 * Contract for reading and updating the online source and target translation languages, each
 * stored and changed on its own.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage

interface OnlineLanguagePreferences {
    fun getOnlineRttSourceLanguage(): TextGrabberLanguage
    fun getOnlineTargetLanguage(): TextGrabberLanguage

    fun updateOnlineRttSourceLanguage(source: TextGrabberLanguage)
    fun updateOnlineTargetLanguage(target: TextGrabberLanguage)
}
