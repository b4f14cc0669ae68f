package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsMigratePreferences;
import com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsV1Extractor;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import io.reactivex.Completable;

/*
 * Carries the first version's settings (auto-copy, translation target, OCR languages) over once,
 * on an update, as the older SettingsMigrationV1ToV2 did, into the preferences this version reads.
 */
public final class SettingsMigrator {
    private static final String TAG = "SettingsMigrator";

    private final InstallInfo installInfo;
    private final SettingsMigratePreferences migratePreferences;
    private final SettingsV1Extractor settingsV1Extractor;
    private final CommonPreferences commonPreferences;
    private final LanguageOptionsPreferences languageOptionsPreferences;
    private final LanguageListStore languageListStore;
    private final SchedulerProvider schedulerProvider;

    public SettingsMigrator(InstallInfo installInfo, SettingsMigratePreferences migratePreferences,
                            SettingsV1Extractor settingsV1Extractor, CommonPreferences commonPreferences,
                            LanguageOptionsPreferences languageOptionsPreferences,
                            LanguageListStore languageListStore, SchedulerProvider schedulerProvider) {
        this.installInfo = installInfo;
        this.migratePreferences = migratePreferences;
        this.settingsV1Extractor = settingsV1Extractor;
        this.commonPreferences = commonPreferences;
        this.languageOptionsPreferences = languageOptionsPreferences;
        this.languageListStore = languageListStore;
        this.schedulerProvider = schedulerProvider;
    }

    public void migrateIfNeeded() {
        if (installInfo.isNeverUpdated() || migratePreferences.isMigrated()) {
            return;
        }
        // Marked as done even on failure, so it runs only once.
        Completable.fromRunnable(this::migrate)
                .subscribeOn(schedulerProvider.io())
                .subscribe(migratePreferences::setMigrated, error -> {
                    migratePreferences.setMigrated();
                    Logger.error(TAG, "error during migration", error);
                });
    }

    private void migrate() {
        if (!commonPreferences.isAutoCopyToBufferEnabled()) {
            commonPreferences.setAutoCopyToBuffer(settingsV1Extractor.isAutoCopyEnabled());
        }
        TextGrabberLanguage targetLanguage = settingsV1Extractor.getTranslateTargetLanguage();
        if (targetLanguage != null) {
            languageOptionsPreferences.addLanguage(OcrLanguage.fromName(targetLanguage.name()));
        }
        List<TextGrabberLanguage> ocrLanguages = settingsV1Extractor.getOcrLanguages();
        if (ocrLanguages != null) {
            List<OcrLanguage> languages = new ArrayList<>();
            for (TextGrabberLanguage language : ocrLanguages) {
                languages.add(OcrLanguage.fromName(language.name()));
            }
            languageListStore.setLanguages(languages);
        }
    }
}
