package unnamed;

import com.mitavik.mobile.textgrabber.app.data.preference.migration.PaidMigratePreferencesImpl$$Factory;
import com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsMigratePreferencesImpl$$Factory;
import com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsV1ExtractorImpl$$Factory;

import toothpick.Factory;
import toothpick.registries.factory.AbstractFactoryRegistry;

import java.util.HashMap;
import java.util.Map;

public final class ServiceRegistry extends AbstractFactoryRegistry {
    // Maps class names to the ids understood by createById
    private final Map<String, Integer> classIds = new HashMap<>();

    public ServiceRegistry() {
        addChildRegistry(new ComponentRegistry());
        addChildRegistry(new FirebaseProviders());
        addChildRegistry(new ExtensionFactoryRegistry());
        addChildRegistry(new AppsFlyerProviders());
        addChildRegistry(new CrashlyticsProviders());
        addChildRegistry(new LibraryFactoryRegistry());
        addChildRegistry(new ModuleFactoryRegistry());
        addChildRegistry(new ComponentRegistry2());
        addChildRegistry(new SharedFactoryRegistry());
        registerClassIds();
    }

    private <T> Factory<T> createById(int classId) {
        switch (classId) {
            case 0:
                return (Factory<T>) new AppLifecycleProvider();
            case 1:
                return (Factory<T>) new ThirdPartyApiKeysImplFactory();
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
                return (Factory<T>) new TrialAttemptPreferencesProvider();
            case 23:
                return (Factory<T>) new DownSampleBitmapLoaderFactory();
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
                return (Factory<T>) new AndroidStringResolverFactory();
            case 32:
                return (Factory<T>) new AduFactory();
            case 33:
                return (Factory<T>) new AdwFactory();
            case 34:
                return (Factory<T>) new AdzFactory();
            case 35:
                return (Factory<T>) new AedFactory();
            case 36:
                return (Factory<T>) new AesFactory();
            case 37:
                return (Factory<T>) new DateFormatterFactory();
            case 38:
                return (Factory<T>) new AnalyticsTrackerFactory();
            case 39:
                return (Factory<T>) new AezFactory();
            case 40:
                return (Factory<T>) new AfcFactory();
            case 41:
                return (Factory<T>) new AfeFactory();
            case 42:
                return (Factory<T>) new AfgFactory();
            case 43:
                return (Factory<T>) new AfiFactory();
            case 44:
                return (Factory<T>) new AflFactory();
            case 45:
                return (Factory<T>) new AfoFactory();
            case 46:
                return (Factory<T>) new AfrFactory();
            case 47:
                return (Factory<T>) new AftFactory();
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
                return (Factory<T>) new AgpFactory();
            case 55:
                return (Factory<T>) new AgsFactory();
            case 56:
                return (Factory<T>) new AgyFactory();
            case 57:
                return (Factory<T>) new AhlFactory();
            case 58:
                return (Factory<T>) new AhnFactory();
            case 59:
                return (Factory<T>) new AhyFactory();
            case 60:
                return (Factory<T>) new AidFactory();
            case 61:
                return (Factory<T>) new AifFactory();
            case 62:
                return (Factory<T>) new AijFactory();
            case 63:
                return (Factory<T>) new AioFactory();
            case 64:
                return (Factory<T>) new AirFactory();
            case 65:
                return (Factory<T>) new AiuFactory();
            case 66:
                return (Factory<T>) new AjmFactory();
            case 67:
                return (Factory<T>) new AjoFactory();
            case 68:
                return (Factory<T>) new AjqFactory();
            case 69:
                return (Factory<T>) new AjsFactory();
            case 70:
                return (Factory<T>) new AjuFactory();
            case 71:
                return (Factory<T>) new AjxFactory();
            case 72:
                return (Factory<T>) new AjzFactory();
            case 73:
                return (Factory<T>) new AkcFactory();
            case 74:
                return (Factory<T>) new AkiFactory();
            case 75:
                return (Factory<T>) new AklFactory();
            case 76:
                return (Factory<T>) new AmxFactory();
            case 77:
                return (Factory<T>) new AncFactory();
            case 78:
                return (Factory<T>) new RttInteractorsProvider();
            case 79:
                return (Factory<T>) new OnboardingPresenterFactory();
            case 80:
                return (Factory<T>) new ApoFactory();
            case 81:
                return (Factory<T>) new LanguageListPresenterFactory();
            case 82:
                return (Factory<T>) new LeftDrawerPresenterFactory();
            case 83:
                return (Factory<T>) new ProfilePresenterFactory();
            case 84:
                return (Factory<T>) new ArfFactory();
            case 85:
                return (Factory<T>) new NotesListPresenterFactory();
            case 86:
                return (Factory<T>) new ArqFactory();
            case 87:
                return (Factory<T>) new PreviewPresenterFactory();
            case 88:
                return (Factory<T>) new PreviewOcrPresenterProvider();
            case 89:
                return (Factory<T>) new TranslationPresenterFactory();
            case 90:
                return (Factory<T>) new ReminderPresenterFactory();
            case 91:
                return (Factory<T>) new RecognizeLanguagesPresenterFactory();
            case 92:
                return (Factory<T>) new SettingsPresenterFactory();
            case 93:
                return (Factory<T>) new AtgFactory();
            case 94:
                return (Factory<T>) new AtoFactory();
            case 95:
                return (Factory<T>) new AtwFactory();
            case 96:
                return (Factory<T>) new InstallInfoFactory();
            default:
                return null;
        }
    }

    private <T> Factory<T> findId(Class<T> clz) {
        Integer classId = classIds.get(clz.getName());
        if (classId == null) return null;

        if (classId / 200 != 0) return null;

        return createById(classId);
    }

    private void registerClassIds() {
        classIds.put("unnamed.zt", 0);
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
        classIds.put("acw", 22);
        classIds.put("acy", 23);
        classIds.put("ada", 24);
        classIds.put("add", 25);
        classIds.put("adf", 26);
        classIds.put("adh", 27);
        classIds.put("adj", 28);
        classIds.put("unnamed.DisabledFeatureFlag", 29);
        classIds.put("adp", 30);
        classIds.put("ads", 31);
        classIds.put("adu", 32);
        classIds.put("adw", 33);
        classIds.put("adz", 34);
        classIds.put("aed", 35);
        classIds.put("aes", 36);
        classIds.put("unnamed.DateFormatter", 37);
        classIds.put("unnamed.AnalyticsTrackerImpl", 38);
        classIds.put("aez", 39);
        classIds.put("afc", 40);
        classIds.put("afe", 41);
        classIds.put("afg", 42);
        classIds.put("afi", 43);
        classIds.put("afl", 44);
        classIds.put("afo", 45);
        classIds.put("afr", 46);
        classIds.put("aft", 47);
        classIds.put("unnamed.BitmapCropper", 48);
        classIds.put("unnamed.SettingsLanguageHolder", 49);
        classIds.put("unnamed.MarketoInteractorImpl", 50);
        classIds.put("unnamed.BooleanStateSourceImpl", 51);
        classIds.put("unnamed.NoteInteractor", 52);
        classIds.put("unnamed.NotesInteractor", 53);
        classIds.put("agp", 54);
        classIds.put("ags", 55);
        classIds.put("agy", 56);
        classIds.put("ahl", 57);
        classIds.put("ahn", 58);
        classIds.put("ahy", 59);
        classIds.put("aid", 60);
        classIds.put("aif", 61);
        classIds.put("aij", 62);
        classIds.put("aio", 63);
        classIds.put("air", 64);
        classIds.put("aiu", 65);
        classIds.put("ajm", 66);
        classIds.put("ajo", 67);
        classIds.put("ajq", 68);
        classIds.put("ajs", 69);
        classIds.put("aju", 70);
        classIds.put("ajx", 71);
        classIds.put("ajz", 72);
        classIds.put("akc", 73);
        classIds.put("aki", 74);
        classIds.put("akl", 75);
        classIds.put("amx", 76);
        classIds.put("anc", 77);
        classIds.put("unnamed.RttInteractors", 78);
        classIds.put("unnamed.OnboardingPresenter", 79);
        classIds.put("apo", 80);
        classIds.put("unnamed.LanguageListPresenter", 81);
        classIds.put("unnamed.LeftDrawerPresenter", 82);
        classIds.put("unnamed.ProfilePresenter", 83);
        classIds.put("arf", 84);
        classIds.put("unnamed.NotesListPresenter", 85);
        classIds.put("arq", 86);
        classIds.put("unnamed.PreviewPresenter", 87);
        classIds.put("unnamed.PreviewOcrPresenter", 88);
        classIds.put("unnamed.PromocodePresenter", 89);
        classIds.put("unnamed.ReminderPresenter", 90);
        classIds.put("unnamed.RecognizeLanguagesPresenter", 91);
        classIds.put("unnamed.SettingsPresenter", 92);
        classIds.put("atg", 93);
        classIds.put("ato", 94);
        classIds.put("atw", 95);
        classIds.put("unnamed.PackageInstallInfo", 96);
    }

    @Override
    public <T> Factory<T> getFactory(Class<T> clz) {
        Factory<T> component = findId(clz);
        if (component == null) {
            return getFactoryInChildrenRegistries(clz);
        }

        return component;
    }
}
