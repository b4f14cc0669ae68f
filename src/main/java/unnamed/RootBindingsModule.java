package unnamed;

import com.mitavik.mobile.textgrabber.app.data.keys.ThirdPartyApiKeysImpl;

public final class RootBindingsModule extends BaseModule {
    public RootBindingsModule() {
        bind(PictureStorage.class).to(CachePictureStorage.class).asSingleton();
        bind(SettingsV1Extractor.class).to(SettingsV1ExtractorImpl.class).asSingleton();
        bind(MigrationPreferences.class).to(MigrationPreferencesStore.class).asSingleton();
        bind(PaidAppPreferences.class).to(PaidAppPreferencesStore.class).asSingleton();
        bind(LanguageOptionsPreferences.class).asSingleton();
        bind(RttLanguageOptionsPreferences.class).asSingleton();
        bind(LanguagePairHistory.class).to(OfflineLanguagePreferences.class).asSingleton();
        bind(LanguagePairStore.class).to(LanguageStoreImpl.class).asSingleton();
        bind(OnlineLanguageStore.class).to(LanguageStoreImpl.class).asSingleton();
        bind(LanguageStore.class).to(LanguageStoreImpl.class).asSingleton();
        bind(ReminderPreferences.class).to(ReminderPreferencesStore.class).asSingleton();
        bind(CommonPreferences.class).to(SharedCommonPreferences.class).asSingleton();
        bind(IntroPreferences.class).to(IntroPreferencesImpl.class).asSingleton();
        bind(SettingsMigrator.class).to(SettingsMigrator.class).asSingleton();
        bind(LanguageListStore.class).to(RecognizeLanguagesPreferences.class).asSingleton();
        bind(LanguageHintPreferences.class).to(LanguageHintPreferencesStore.class).asSingleton();
        bind(CameraPreferences.class).to(CameraPreferencesImpl.class).asSingleton();
        bind(DebugPreferences.class).to(DebugPreferences.class).asSingleton();
        bind(EmailPreferences.class).to(EmailPreferencesStore.class).asSingleton();
        bind(SaveHintPreferences.class).to(PreviewOcrPreferences.class).asSingleton();
        bind(ThirdPartyApiKeys.class).to(ThirdPartyApiKeysImpl.class).asSingleton();
    }
}
