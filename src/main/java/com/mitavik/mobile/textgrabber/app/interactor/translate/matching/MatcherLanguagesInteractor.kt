package com.mitavik.mobile.textgrabber.app.interactor.translate.matching

interface MatcherLanguagesInteractor {
    /**
     * If languages stored in SettingsLanguagePreferences have offline analogs then stores them in SettingsLanguagePreferences.
     * @return true if offline analogs saved, otherwise false
     */
    fun tryMatchOnlineToOffline(): Boolean

    /**
     * Stores offline languages as online ones, replacing Portuguese Brazilian with Portuguese
     */
    fun matchOfflineToOnline()
}
