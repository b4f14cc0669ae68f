/*
 * Maps preference, language-store and migration interfaces to their implementations for
 * ROOT_SCOPE, each kept as one instance per scope, so code resolving from that scope or its
 * children gets the same object for a given binding. Interfaces and implementations often do not
 * share a name, so this is where to check which class actually backs an injected type.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.data.preference.preview.PreviewPreferences;
import com.mitavik.mobile.textgrabber.app.data.preference.preview.PreviewPreferencesImpl;
import com.mitavik.mobile.textgrabber.app.data.preference.migration.PaidMigratePreferences;
import com.mitavik.mobile.textgrabber.app.data.preference.migration.PaidMigratePreferencesImpl;
import com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsMigratePreferences;
import com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsMigratePreferencesImpl;
import com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsV1Extractor;
import com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsV1ExtractorImpl;
import toothpick.config.Module;

import com.mitavik.mobile.textgrabber.app.data.keys.ThirdPartyApiKeysImpl;

public final class RootBindingsModule extends Module {
    public RootBindingsModule() {
        bind(PictureStorage.class).to(CachePictureStorage.class).singletonInScope();
        bind(SettingsV1Extractor.class).to(SettingsV1ExtractorImpl.class).singletonInScope();
        bind(SettingsMigratePreferences.class).to(SettingsMigratePreferencesImpl.class).singletonInScope();
        bind(PaidMigratePreferences.class).to(PaidMigratePreferencesImpl.class).singletonInScope();
        // A bind with no to() registers the class as its own implementation, still one instance
        // per scope.
        bind(LanguageOptionsPreferences.class).singletonInScope();
        bind(RttLanguageOptionsPreferences.class).singletonInScope();
        // LanguagePairHistory is served by OfflineLanguagePreferences, not by a class named after
        // the interface.
        bind(LanguagePairHistory.class).to(OfflineLanguagePreferences.class).singletonInScope();
        // LanguageStoreImpl backs three separate interface bindings, each marked singleton on its
        // own, so a change to that class affects LanguagePairStore, OnlineLanguageStore and
        // LanguageStore alike.
        bind(LanguagePairStore.class).to(LanguageStoreImpl.class).singletonInScope();
        bind(OnlineLanguageStore.class).to(LanguageStoreImpl.class).singletonInScope();
        bind(LanguageStore.class).to(LanguageStoreImpl.class).singletonInScope();
        bind(ReminderPreferences.class).to(ReminderPreferencesStore.class).singletonInScope();
        bind(CommonPreferences.class).to(SharedCommonPreferences.class).singletonInScope();
        bind(IntroPreferences.class).to(IntroPreferencesImpl.class).singletonInScope();
        bind(SettingsMigrator.class).to(SettingsMigrator.class).singletonInScope();
        // The language list store is served by RecognizeLanguagesPreferences.
        bind(LanguageListStore.class).to(RecognizeLanguagesPreferences.class).singletonInScope();
        bind(PreviewPreferences.class).to(PreviewPreferencesImpl.class).singletonInScope();
        bind(CameraPreferences.class).to(CameraPreferencesImpl.class).singletonInScope();
        bind(DebugPreferences.class).to(DebugPreferences.class).singletonInScope();
        bind(EmailPreferences.class).to(EmailPreferencesStore.class).singletonInScope();
        // SaveHintPreferences is implemented by PreviewOcrPreferences.
        bind(SaveHintPreferences.class).to(PreviewOcrPreferences.class).singletonInScope();
        bind(ThirdPartyApiKeys.class).to(ThirdPartyApiKeysImpl.class).singletonInScope();
    }
}
