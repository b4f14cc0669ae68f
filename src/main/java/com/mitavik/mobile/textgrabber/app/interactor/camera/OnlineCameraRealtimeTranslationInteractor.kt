/*
 * This is the online counterpart of the camera translation interactor. It passes the
 * online-qualified realtime translation interactor to the base class and builds its language pair
 * from the online preferences.
 */
package com.mitavik.mobile.textgrabber.app.interactor.camera

import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.OnlineLanguagePreferences
import com.mitavik.mobile.textgrabber.app.di.OnlineTranslation
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtt.RealtimeTranslationInteractor

import javax.inject.Inject

class OnlineCameraRealtimeTranslationInteractor @Inject constructor(
        @OnlineTranslation
        realtimeTranslationInteractor: RealtimeTranslationInteractor,
        private val onlineLanguagePreferences: OnlineLanguagePreferences
) : BaseCameraRealtimeTranslationInteractor(realtimeTranslationInteractor) {
    /**
     * A new pair is built on every read from two separate preference values,
     * onlineRttSourceLanguage as the source and onlineTargetLanguage as the target, so either
     * setting can change on its own.
     */
    override val languagePair: Note.LanguagePair
        get() = Note.LanguagePair(onlineLanguagePreferences.onlineRttSourceLanguage,
                onlineLanguagePreferences.onlineTargetLanguage)
}
