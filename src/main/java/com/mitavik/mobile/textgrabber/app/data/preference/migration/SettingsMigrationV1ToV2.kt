package com.mitavik.mobile.textgrabber.app.data.preference.migration

import com.mitavik.mobile.textgrabber.app.data.preference.Preference
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_recognize.RecognizePreferences
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.dialog_prefs.OnlineLanguageDialogPreferencesImpl
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider
import com.mitavik.mobile.textgrabber.app.util.Logger
import com.mitavik.mobile.textgrabber.app.util.install.InstallInfo

import io.reactivex.Completable

import javax.inject.Inject

class SettingsMigrationV1ToV2 @Inject constructor(
        private val installInfo: InstallInfo,
        private val settingsMigratePreferences: SettingsMigratePreferences,
        private val settingsV1Extractor: SettingsV1Extractor,
        private val commonPreferences: Preference,
        private val onlineLanguageDialogPreferences: OnlineLanguageDialogPreferencesImpl,
        private val recognizePreferences: RecognizePreferences,
        private val schedulerProvider: SchedulerProvider
) {
    companion object {
        private const val TAG = "SettingsMigrationV1ToV2"
    }

    fun migrateIfNeed() {
        if (installInfo.isFirstInstall() || settingsMigratePreferences.isMigrated()) {
            return
        }

        // Migration is marked as done even on failure, so it runs only once
        Completable.fromRunnable { migrate() }
                .subscribeOn(schedulerProvider.io())
                .subscribe({
                    settingsMigratePreferences.setMigrated()
                },  { e ->
                    settingsMigratePreferences.setMigrated()
                    Logger.e(TAG, "error during migration", e)
                })
    }

    private fun migrate() {
        if (commonPreferences.isAutomaticallyCopyToClipboard().not()) {
            commonPreferences.setAutomaticallyCopyToClipboard(settingsV1Extractor.isAutoCopyEnabled())
        }

        val translateTargetLanguage = settingsV1Extractor.getTranslateTargetLanguage()
        translateTargetLanguage?.let { onlineLanguageDialogPreferences.addUpdateLastUsedLanguages(it) }

        val ocrLanguages = settingsV1Extractor.getOcrLanguages()
        ocrLanguages?.let { recognizePreferences.saveRecognizeLanguages(it) }
    }
}
