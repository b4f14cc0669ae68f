/*
 * This is the offline variant of the camera translation interactor. It hands the offline-qualified
 * realtime translation interactor to the base class and takes its language pair from the offline
 * preferences, leaving all other behaviour to the base.
 */
package com.mitavik.mobile.textgrabber.app.interactor.camera

import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.OfflineRttLanguagePreferences
import com.mitavik.mobile.textgrabber.app.di.OfflineTranslation
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtt.RealtimeTranslationInteractor

import javax.inject.Inject

class OfflineCameraRealtimeTranslationInteractor @Inject constructor(
        @OfflineTranslation
        realtimeTranslationInteractor: RealtimeTranslationInteractor,
        private val offlineRttLanguagePreferences: OfflineRttLanguagePreferences
) : BaseCameraRealtimeTranslationInteractor(realtimeTranslationInteractor) {
    /**
     * This getter has no backing field, so each read returns the preference's current pair and a
     * change in settings shows up on the next access.
     */
    override val languagePair: Note.LanguagePair
        get() = offlineRttLanguagePreferences.offlinePairLanguage
}
