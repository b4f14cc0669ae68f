/*
 * Copies settings that SettingsV1Extractor reads into the current preference stores, once, unless
 * InstallInfo reports the app was never updated. migrateIfNeeded checks that and the migrated
 * flag, then runs migrate on the io scheduler. It sets the flag whether the work completes or
 * fails. migrate moves over the auto-copy flag, the translation target language and the OCR
 * languages.
 */
package unnamed

import com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsMigratePreferences
import com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsV1Extractor

import io.reactivex.Completable

import javax.inject.Inject

class SettingsMigrator @Inject constructor(
        private val installInfo: InstallInfo,
        private val settingsMigratePreferences: SettingsMigratePreferences,
        private val settingsV1Extractor: SettingsV1Extractor,
        private val commonPreferences: CommonPreferences,
        private val onlineLanguageDialogPreferences: LanguageOptionsPreferences,
        private val recognizePreferences: LanguageListStore,
        private val schedulerProvider: SchedulerProvider
) {
    companion object {
        private const val TAG = "SettingsMigrationV1ToV2"
    }

    /**
     * Returns without scheduling anything when either check holds; otherwise the work runs in the
     * background, the subscription is not kept and the caller does not wait for it.
     */
    fun migrateIfNeeded() {
        if (installInfo.isNeverUpdated() || settingsMigratePreferences.isMigrated()) {
            return
        }

        // Migration is marked as done even on failure, so it runs only once
        Completable.fromRunnable { migrate() }
                .subscribeOn(schedulerProvider.io())
                .subscribe({
                    settingsMigratePreferences.setMigrated()
                },  { e ->
                    settingsMigratePreferences.setMigrated()
                    Logger.error(TAG, "error during migration", e)
                })
    }

    private fun migrate() {
        // Only a current value of false is overwritten, so an auto-copy setting that is already on
        // stays on.
        if (commonPreferences.isAutoCopyToBufferEnabled().not()) {
            commonPreferences.setAutoCopyToBuffer(settingsV1Extractor.isAutoCopyEnabled())
        }

        // A null language or list from the extractor leaves the matching store as it is.
        val translateTargetLanguage = settingsV1Extractor.getTranslateTargetLanguage()
        translateTargetLanguage?.let { onlineLanguageDialogPreferences.addLanguage(it) }

        val ocrLanguages = settingsV1Extractor.getOcrLanguages()
        ocrLanguages?.let { recognizePreferences.setLanguages(it) }
    }
}
