/*
 * Toothpick factory registry that resolves a requested class to its factory in two steps. The
 * class name is looked up in a name-to-number table filled by the constructor, and that number
 * picks a factory in a switch. When the name is absent, or the number has no case, the lookup
 * falls back to the nine child registries added in the constructor. Each successful lookup here
 * builds a new factory object. Adding a binding takes one entry in the table and one case in the
 * switch, both with the same number.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.data.preference.migration.PaidMigratePreferencesImpl$$Factory;
import com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsMigratePreferencesImpl$$Factory;
import com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsV1ExtractorImpl$$Factory;
import com.mitavik.mobile.textgrabber.app.data.preference.trial.TrialPreferencesImpl$$Factory;
import com.mitavik.mobile.textgrabber.app.data.repository.DownSampleImageBitmapRepository$$Factory;
import com.mitavik.mobile.textgrabber.app.data.resource.ResourceProviderImpl$$Factory;
import com.mitavik.mobile.textgrabber.app.data.version.VersionInfoImpl$$Factory;
import com.mitavik.mobile.textgrabber.app.interactor.premium.trial.TrialInteractorImpl$$Factory;

import toothpick.Factory;
import toothpick.registries.factory.AbstractFactoryRegistry;

import java.util.HashMap;
import java.util.Map;

public final class ServiceRegistry extends AbstractFactoryRegistry {
    // Maps class names to the ids understood by createById
    private final Map<String, Integer> classIds = new HashMap<>();

    /**
     * The child registries are attached before the table is filled; neither step depends on the
     * other, because the table is only read later through getFactory.
     */
    public ServiceRegistry() {
        // These nine registries are the fallback for every class this table cannot serve, and each
        // is a new instance owned by this registry.
        addChildRegistry(new ComponentRegistry());
        addChildRegistry(new FirebaseProviders());
        addChildRegistry(new AnalyticsRegistry());
        addChildRegistry(new AppsFlyerProviders());
        addChildRegistry(new CrashlyticsProviders());
        addChildRegistry(new ServiceFactory());
        addChildRegistry(new TagsRegistry());
        addChildRegistry(new PremiumRegistry());
        addChildRegistry(new ServiceModule());
        // Without this call, findId would never find a number, and every lookup would go to the
        // children.
        registerClassIds();
    }

    /**
     * Maps a number to a new factory instance. The casts are unchecked, so the compiler cannot
     * confirm that the factory builds the T the caller asked for; only the matching number in
     * registerClassIds ties the two together. Numbers with no case, which includes 74 and anything
     * outside 0 to 96, return null.
     */
    private <T> Factory<T> createById(int classId) {
        // Every case constructs a new object, so two lookups of the same class never share a
        // factory instance.
        switch (classId) {
            // AppLifecycleProvider's createInstance builds an AppLifecycleSendScheduler from the
            // scope's Application, and registerClassIds stores that scheduler's name under 0.
            case 0:
                return (Factory<T>) new AppLifecycleProvider();
            // For each case here, the put with the same number in registerClassIds names the class
            // this factory is returned for; for example, 11 here pairs with
            // unnamed.LanguageStoreImpl there.
            case 1:
                return (Factory<T>) new ThirdPartyApiKeysFactory();
            case 2:
                return (Factory<T>) new PictureStorageFactory();
            case 3:
                return (Factory<T>) new DebugPreferencesFactory();
            case 4:
                return (Factory<T>) new CommonPreferencesFactory();
            case 5:
                return (Factory<T>) new PreviewOcrPreferencesFactory();
            case 6:
                return (Factory<T>) new PurchaseHistoryStoreFactory();
            case 7:
                return (Factory<T>) new StartApplicationEventStoreFactory();
            case 8:
                return (Factory<T>) new CameraPreferencesFactory();
            case 9:
                return (Factory<T>) new IntroPreferencesFactory();
            case 10:
                return (Factory<T>) new LanguageListStoreFactory();
            case 11:
                return (Factory<T>) new LanguageStoreFactory();
            case 12:
                return (Factory<T>) new LanguagePairStoreFactory();
            case 13:
                return (Factory<T>) new LanguageOptionsPreferencesProvider();
            case 14:
                return (Factory<T>) new RttLanguageOptionsPreferencesProvider();
            case 15:
                return (Factory<T>) new EmailPreferencesProvider();
            // Cases 16, 17, 19, 22, 23, 31, 33 and 54 use the imported $$Factory classes, while
            // every other case names a class from this same package.
            case 16:
                return (Factory<T>) new PaidMigratePreferencesImpl$$Factory();
            case 17:
                return (Factory<T>) new SettingsMigratePreferencesImpl$$Factory();
            case 18:
                return (Factory<T>) new SettingsMigratorProvider();
            case 19:
                return (Factory<T>) new SettingsV1ExtractorImpl$$Factory();
            case 20:
                return (Factory<T>) new LanguageHintPreferencesProvider();
            case 21:
                return (Factory<T>) new ReminderPreferencesProvider();
            case 22:
                return (Factory<T>) new TrialPreferencesImpl$$Factory();
            case 23:
                return (Factory<T>) new DownSampleImageBitmapRepository$$Factory();
            case 24:
                return (Factory<T>) new ResourceTextProviderFactory();
            case 25:
                return (Factory<T>) new MarketoRepositoryFactory();
            case 26:
                return (Factory<T>) new NoteRepositoryFactory();
            case 27:
                return (Factory<T>) new DefaultLanguageSettingsFactory();
            case 28:
                return (Factory<T>) new TranslationServiceFactory();
            case 29:
                return (Factory<T>) new DisabledFeatureFlagFactory();
            case 30:
                return (Factory<T>) new ProStatusSourceFactory();
            case 31:
                return (Factory<T>) new ResourceProviderImpl$$Factory();
            case 32:
                return (Factory<T>) new ClockProvider();
            case 33:
                return (Factory<T>) new VersionInfoImpl$$Factory();
            case 34:
                return (Factory<T>) new MainNavigatorFactory();
            case 35:
                return (Factory<T>) new SplashNavigatorFactory();
            case 36:
                return (Factory<T>) new ActivityTrackerImplFactory();
            case 37:
                return (Factory<T>) new DateFormatterFactory();
            case 38:
                return (Factory<T>) new AnalyticsTrackerFactory();
            case 39:
                return (Factory<T>) new LanguageFormatterProvider();
            case 40:
                return (Factory<T>) new AppsFlyerHandlerProvider();
            case 41:
                return (Factory<T>) new PurchaseTrackerProvider();
            case 42:
                return (Factory<T>) new AppStartTrackerProvider();
            case 43:
                return (Factory<T>) new GoogleAnalyticsConfiguratorImplFactory();
            case 44:
                return (Factory<T>) new CrashlyticsConfiguratorImplFactory();
            case 45:
                return (Factory<T>) new AppsFlyerConfiguratorImplFactory();
            case 46:
                return (Factory<T>) new AnalyticsJsonBuilderProvider();
            case 47:
                return (Factory<T>) new AboutPresenterFactory();
            case 48:
                return (Factory<T>) new BitmapCropperFactory();
            case 49:
                return (Factory<T>) new SettingsLanguageFactory();
            case 50:
                return (Factory<T>) new MarketoInteractorFactory();
            case 51:
                return (Factory<T>) new BooleanStateSourceFactory();
            case 52:
                return (Factory<T>) new NoteInteractorFactory();
            case 53:
                return (Factory<T>) new NotesInteractorFactory();
            case 54:
                return (Factory<T>) new TrialInteractorImpl$$Factory();
            case 55:
                return (Factory<T>) new PromoPolicyImplFactory();
            case 56:
                return (Factory<T>) new RtrEngineHolderFactory();
            case 57:
                return (Factory<T>) new CameraSettingsProvider();
            case 58:
                return (Factory<T>) new RtrInteractorFactory();
            case 59:
                return (Factory<T>) new RecognizerProvider();
            case 60:
                return (Factory<T>) new PrimaryTranslationInteractorFactory();
            case 61:
                return (Factory<T>) new SecondaryTranslationInteractorFactory();
            case 62:
                return (Factory<T>) new OfflineTranslatorProvider();
            case 63:
                return (Factory<T>) new OnlineTranslatorProvider();
            case 64:
                return (Factory<T>) new RtrTranslatorFactory();
            case 65:
                return (Factory<T>) new OcrQualityCheckerFactory();
            case 66:
                return (Factory<T>) new OcrRecognizeInteractorFactory();
            case 67:
                return (Factory<T>) new RepositoryTranslatorFactory();
            case 68:
                return (Factory<T>) new TranslateClientFactory();
            case 69:
                return (Factory<T>) new ScreenSelectorFactory();
            case 70:
                return (Factory<T>) new PrefsLanguageSwapperFactory();
            case 71:
                return (Factory<T>) new TextRecognitionEngineImplFactory();
            case 72:
                return (Factory<T>) new RawOcrResultConverterFactory();
            case 73:
                return (Factory<T>) new DefaultTextFormatterFactory();
            case 75:
                return (Factory<T>) new GalleryAnalyticsTrackerFactory();
            case 76:
                return (Factory<T>) new PremiumPresenterFactory();
            case 77:
                return (Factory<T>) new LicenseAgreementPresenterFactory();
            case 78:
                return (Factory<T>) new RttInteractorsProvider();
            case 79:
                return (Factory<T>) new OnboardingPresenterFactory();
            case 80:
                return (Factory<T>) new IntroGatePresenterFactory();
            case 81:
                return (Factory<T>) new LanguageListPresenterFactory();
            case 82:
                return (Factory<T>) new LeftDrawerPresenterFactory();
            case 83:
                return (Factory<T>) new ProfilePresenterFactory();
            case 84:
                return (Factory<T>) new NotesPresenterFactory();
            case 85:
                return (Factory<T>) new NotesListPresenterFactory();
            case 86:
                return (Factory<T>) new CameraPresenterFactory();
            case 87:
                return (Factory<T>) new PreviewPresenterFactory();
            case 88:
                return (Factory<T>) new PreviewOcrPresenterProvider();
            // The switch never looks at names. Number 89 is stored for unnamed.PromocodePresenter,
            // so a lookup of that name receives TranslationPresenterFactory.
            case 89:
                return (Factory<T>) new TranslationPresenterFactory();
            case 90:
                return (Factory<T>) new ReminderPresenterFactory();
            case 91:
                return (Factory<T>) new RecognizeLanguagesPresenterFactory();
            case 92:
                return (Factory<T>) new SettingsPresenterFactory();
            case 93:
                return (Factory<T>) new ViewStateFactory();
            case 94:
                return (Factory<T>) new StoreInfoPresenterFactory();
            case 95:
                return (Factory<T>) new OnboardingStorePresenterFactory();
            case 96:
                return (Factory<T>) new InstallInfoFactory();
            // Null here is not an error; getFactory treats it as the signal to ask the child
            // registries instead.
            default:
                return null;
        }
    }

    /**
     * Returns null when the name is not in the table. The classId / 200 test uses integer
     * division, which truncates toward zero, so it lets through every number from -199 to 199 and
     * rejects the rest. For example, 96 / 200 = 0 passes and 200 / 200 = 1 is rejected. All
     * numbers that registerClassIds stores lie between 0 and 96, so for them the test always
     * passes.
     */
    private <T> Factory<T> findId(Class<T> clz) {
        // Keys are compared with Class.getName() strings, so a nested class would have to be
        // stored under its binary name with the $ separator to match.
        Integer classId = classIds.get(clz.getName());
        if (classId == null) return null;

        if (classId / 200 != 0) return null;

        // The chosen factory is built fresh; nothing in this registry caches it between calls.
        return createById(classId);
    }

    /**
     * Fills the name table once, from the constructor. Each name and each number appears once, and
     * the numbers run from 0 to 96 with no gaps. A name put twice would keep only its later
     * number, because HashMap.put overwrites.
     */
    private void registerClassIds() {
        // Worked path: getFactory(AppLifecycleSendScheduler.class) finds 0 here, 0 / 200 is 0 so
        // findId goes on, and createById(0) returns a new AppLifecycleProvider.
        classIds.put("unnamed.AppLifecycleSendScheduler", 0);
        // Each key is the full package-qualified name as Class.getName() reports it; a short name
        // would never match a lookup.
        classIds.put("com.mitavik.mobile.textgrabber.app.data.keys.ThirdPartyApiKeysImpl", 1);
        classIds.put("unnamed.CachePictureStorage", 2);
        classIds.put("unnamed.DebugPreferences", 3);
        classIds.put("unnamed.SharedCommonPreferences", 4);
        classIds.put("unnamed.PreviewOcrPreferences", 5);
        classIds.put("unnamed.PurchaseHistoryStore", 6);
        classIds.put("unnamed.StartApplicationEventStore", 7);
        classIds.put("unnamed.CameraPreferencesImpl", 8);
        classIds.put("unnamed.IntroPreferencesImpl", 9);
        classIds.put("unnamed.RecognizeLanguagesPreferences", 10);
        classIds.put("unnamed.LanguageStoreImpl", 11);
        classIds.put("unnamed.OfflineLanguagePreferences", 12);
        classIds.put("unnamed.LanguageOptionsPreferences", 13);
        classIds.put("unnamed.RttLanguageOptionsPreferences", 14);
        classIds.put("unnamed.EmailPreferencesStore", 15);
        classIds.put("com.mitavik.mobile.textgrabber.app.data.preference.migration.PaidMigratePreferencesImpl", 16);
        classIds.put("com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsMigratePreferencesImpl", 17);
        classIds.put("unnamed.SettingsMigrator", 18);
        classIds.put("com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsV1ExtractorImpl", 19);
        classIds.put("com.mitavik.mobile.textgrabber.app.data.preference.preview.PreviewPreferencesImpl", 20);
        classIds.put("unnamed.ReminderPreferencesStore", 21);
        classIds.put("com.mitavik.mobile.textgrabber.app.data.preference.trial.TrialPreferencesImpl", 22);
        classIds.put("com.mitavik.mobile.textgrabber.app.data.repository.DownSampleImageBitmapRepository", 23);
        classIds.put("com.mitavik.mobile.textgrabber.app.data.repository.GdprResourcesRepository", 24);
        classIds.put("unnamed.EmailTokenSender", 25);
        classIds.put("unnamed.NoteRepository", 26);
        classIds.put("unnamed.DefaultLanguageSettings", 27);
        classIds.put("unnamed.TranslationService", 28);
        classIds.put("unnamed.DisabledFeatureFlag", 29);
        classIds.put("unnamed.ConnectivityMonitor", 30);
        classIds.put("com.mitavik.mobile.textgrabber.app.data.resource.ResourceProviderImpl", 31);
        classIds.put("unnamed.TimeProvider", 32);
        classIds.put("com.mitavik.mobile.textgrabber.app.data.version.VersionInfoImpl", 33);
        classIds.put("unnamed.MainNavigator", 34);
        classIds.put("unnamed.SplashNavigator", 35);
        classIds.put("unnamed.ActivityTrackerImpl", 36);
        classIds.put("unnamed.DateFormatter", 37);
        classIds.put("unnamed.AnalyticsTrackerImpl", 38);
        classIds.put("unnamed.LanguageFormatter", 39);
        classIds.put("unnamed.ConversionEventInteractor", 40);
        classIds.put("unnamed.PurchaseEventInteractor", 41);
        classIds.put("unnamed.StartApplicationEventInteractor", 42);
        classIds.put("com.mitavik.mobile.textgrabber.app.modules.analytics.GoogleAnalyticsConfiguratorImpl", 43);
        classIds.put("com.mitavik.mobile.textgrabber.app.modules.analytics.CrashlyticsConfiguratorImpl", 44);
        classIds.put("com.mitavik.mobile.textgrabber.app.modules.analytics.AppsFlyerConfiguratorImpl", 45);
        classIds.put("unnamed.AnalyticsJsonBuilder", 46);
        classIds.put("unnamed.AboutPresenter", 47);
        classIds.put("unnamed.BitmapCropper", 48);
        classIds.put("unnamed.SettingsLanguageHolder", 49);
        classIds.put("unnamed.MarketoInteractorImpl", 50);
        classIds.put("unnamed.BooleanStateSourceImpl", 51);
        classIds.put("unnamed.NoteInteractor", 52);
        classIds.put("unnamed.NotesInteractor", 53);
        classIds.put("com.mitavik.mobile.textgrabber.app.interactor.premium.trial.TrialInteractorImpl", 54);
        classIds.put("unnamed.PromoPolicyImpl", 55);
        classIds.put("com.mitavik.mobile.textgrabber.app.data.rtr.RtrEngineHolder", 56);
        classIds.put("unnamed.ModeInteractor", 57);
        classIds.put("unnamed.RtrRecognizer", 58);
        classIds.put("unnamed.RealtimeRecognizer", 59);
        classIds.put("unnamed.PrimaryTranslationInteractor", 60);
        classIds.put("unnamed.SecondaryTranslationInteractor", 61);
        classIds.put("unnamed.OfflineRealtimeTranslator", 62);
        classIds.put("unnamed.OnlineRealtimeTranslator", 63);
        classIds.put("unnamed.RtrTranslator", 64);
        classIds.put("unnamed.OcrQualityChecker", 65);
        classIds.put("unnamed.OcrRecognizeInteractor", 66);
        classIds.put("unnamed.RepositoryTranslator", 67);
        classIds.put("unnamed.TranslateClient", 68);
        classIds.put("unnamed.ScreenSelector", 69);
        classIds.put("unnamed.PrefsLanguageSwapper", 70);
        classIds.put("unnamed.TextRecognitionEngineImpl", 71);
        classIds.put("unnamed.RawOcrResultConverter", 72);
        classIds.put("unnamed.DefaultTextFormatter", 73);
        // Number 74 has no case in createById, so findId returns null for this name, and
        // getFactory then hands the lookup to the child registries.
        classIds.put("aki", 74);
        classIds.put("unnamed.GalleryAnalyticsTracker", 75);
        classIds.put("unnamed.PremiumPresenter", 76);
        classIds.put("unnamed.LicenseAgreementPresenter", 77);
        classIds.put("unnamed.RttInteractors", 78);
        classIds.put("unnamed.OnboardingPresenter", 79);
        classIds.put("unnamed.IntroGatePresenter", 80);
        classIds.put("unnamed.LanguageListPresenter", 81);
        classIds.put("unnamed.LeftDrawerPresenter", 82);
        classIds.put("unnamed.MarketoPresenter", 83);
        classIds.put("unnamed.NotesPresenter", 84);
        classIds.put("unnamed.NotesListPresenter", 85);
        classIds.put("unnamed.CameraPresenter", 86);
        classIds.put("unnamed.PreviewPresenter", 87);
        classIds.put("unnamed.PreviewOcrPresenter", 88);
        classIds.put("unnamed.PromocodePresenter", 89);
        classIds.put("unnamed.ReminderPresenter", 90);
        classIds.put("unnamed.RecognizeLanguagesPresenter", 91);
        classIds.put("unnamed.SettingsPresenter", 92);
        classIds.put("unnamed.StorePresenter", 93);
        classIds.put("unnamed.StoreInfoPresenter", 94);
        classIds.put("unnamed.OnboardingStorePresenter", 95);
        // 96 is the highest number in use. A new binding would take a number from 97 to 199, so
        // that the range test in findId still lets it through, together with a case of the same
        // number in createById.
        classIds.put("unnamed.PackageInstallInfo", 96);
    }

    /**
     * Tries this registry's own table first. Only when findId gives null, from an unknown name or
     * a number with no case, does it ask the child registries through
     * getFactoryInChildrenRegistries, and their result is returned unchanged.
     */
    @Override
    public <T> Factory<T> getFactory(Class<T> clz) {
        Factory<T> component = findId(clz);
        if (component == null) {
            return getFactoryInChildrenRegistries(clz);
        }

        return component;
    }
}
