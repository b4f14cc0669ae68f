package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ServiceRegistry extends BaseComponentRegistry {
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

    private <T> ComponentFactory<T> createById(int classId) {
        switch (classId) {
            case 0:
                return (ComponentFactory<T>) new AppLifecycleProvider();
            case 1:
                return (ComponentFactory<T>) new ThirdPartyApiKeysImplFactory();
            case 2:
                return (ComponentFactory<T>) new PictureStorageFactory();
            case 3:
                return (ComponentFactory<T>) new DebugPreferencesFactory();
            case 4:
                return (ComponentFactory<T>) new CommonPreferencesFactory();
            case 5:
                return (ComponentFactory<T>) new PreviewOcrPreferencesFactory();
            case 6:
                return (ComponentFactory<T>) new PurchaseHistoryStoreFactory();
            case 7:
                return (ComponentFactory<T>) new StartApplicationEventStoreFactory();
            case 8:
                return (ComponentFactory<T>) new CameraPreferencesFactory();
            case 9:
                return (ComponentFactory<T>) new IntroPreferencesFactory();
            case 10:
                return (ComponentFactory<T>) new LanguageListStoreFactory();
            case 11:
                return (ComponentFactory<T>) new LanguageStoreFactory();
            case 12:
                return (ComponentFactory<T>) new LanguagePairStoreFactory();
            case 13:
                return (ComponentFactory<T>) new LanguageOptionsPreferencesProvider();
            case 14:
                return (ComponentFactory<T>) new RttLanguageOptionsPreferencesProvider();
            case 15:
                return (ComponentFactory<T>) new EmailPreferencesProvider();
            case 16:
                return (ComponentFactory<T>) new PaidAppPreferencesProvider();
            case 17:
                return (ComponentFactory<T>) new MigrationPreferencesProvider();
            case 18:
                return (ComponentFactory<T>) new SettingsMigratorProvider();
            case 19:
                return (ComponentFactory<T>) new SettingsV1ExtractorProvider();
            case 20:
                return (ComponentFactory<T>) new LanguageHintPreferencesProvider();
            case 21:
                return (ComponentFactory<T>) new ReminderPreferencesProvider();
            case 22:
                return (ComponentFactory<T>) new TrialAttemptPreferencesProvider();
            case 23:
                return (ComponentFactory<T>) new DownSampleBitmapLoaderFactory();
            case 24:
                return (ComponentFactory<T>) new ResourceTextProviderFactory();
            case 25:
                return (ComponentFactory<T>) new MarketoRepositoryFactory();
            case 26:
                return (ComponentFactory<T>) new NoteRepositoryFactory();
            case 27:
                return (ComponentFactory<T>) new DefaultLanguageSettingsFactory();
            case 28:
                return (ComponentFactory<T>) new TranslationServiceFactory();
            case 29:
                return (ComponentFactory<T>) new DisabledFeatureFlagFactory();
            case 30:
                return (ComponentFactory<T>) new ProStatusSourceFactory();
            case 31:
                return (ComponentFactory<T>) new AndroidStringResolverFactory();
            case 32:
                return (ComponentFactory<T>) new AduFactory();
            case 33:
                return (ComponentFactory<T>) new AdwFactory();
            case 34:
                return (ComponentFactory<T>) new AdzFactory();
            case 35:
                return (ComponentFactory<T>) new AedFactory();
            case 36:
                return (ComponentFactory<T>) new AesFactory();
            case 37:
                return (ComponentFactory<T>) new DateFormatterFactory();
            case 38:
                return (ComponentFactory<T>) new AnalyticsTrackerFactory();
            case 39:
                return (ComponentFactory<T>) new AezFactory();
            case 40:
                return (ComponentFactory<T>) new AfcFactory();
            case 41:
                return (ComponentFactory<T>) new AfeFactory();
            case 42:
                return (ComponentFactory<T>) new AfgFactory();
            case 43:
                return (ComponentFactory<T>) new AfiFactory();
            case 44:
                return (ComponentFactory<T>) new AflFactory();
            case 45:
                return (ComponentFactory<T>) new AfoFactory();
            case 46:
                return (ComponentFactory<T>) new AfrFactory();
            case 47:
                return (ComponentFactory<T>) new AftFactory();
            case 48:
                return (ComponentFactory<T>) new BitmapCropperFactory();
            case 49:
                return (ComponentFactory<T>) new SettingsLanguageFactory();
            case 50:
                return (ComponentFactory<T>) new MarketoInteractorFactory();
            case 51:
                return (ComponentFactory<T>) new BooleanStateSourceFactory();
            case 52:
                return (ComponentFactory<T>) new NoteInteractorFactory();
            case 53:
                return (ComponentFactory<T>) new NotesInteractorFactory();
            case 54:
                return (ComponentFactory<T>) new AgpFactory();
            case 55:
                return (ComponentFactory<T>) new AgsFactory();
            case 56:
                return (ComponentFactory<T>) new AgyFactory();
            case 57:
                return (ComponentFactory<T>) new AhlFactory();
            case 58:
                return (ComponentFactory<T>) new AhnFactory();
            case 59:
                return (ComponentFactory<T>) new AhyFactory();
            case 60:
                return (ComponentFactory<T>) new AidFactory();
            case 61:
                return (ComponentFactory<T>) new AifFactory();
            case 62:
                return (ComponentFactory<T>) new AijFactory();
            case 63:
                return (ComponentFactory<T>) new AioFactory();
            case 64:
                return (ComponentFactory<T>) new AirFactory();
            case 65:
                return (ComponentFactory<T>) new AiuFactory();
            case 66:
                return (ComponentFactory<T>) new AjmFactory();
            case 67:
                return (ComponentFactory<T>) new AjoFactory();
            case 68:
                return (ComponentFactory<T>) new AjqFactory();
            case 69:
                return (ComponentFactory<T>) new AjsFactory();
            case 70:
                return (ComponentFactory<T>) new AjuFactory();
            case 71:
                return (ComponentFactory<T>) new AjxFactory();
            case 72:
                return (ComponentFactory<T>) new AjzFactory();
            case 73:
                return (ComponentFactory<T>) new AkcFactory();
            case 74:
                return (ComponentFactory<T>) new AkiFactory();
            case 75:
                return (ComponentFactory<T>) new AklFactory();
            case 76:
                return (ComponentFactory<T>) new AmxFactory();
            case 77:
                return (ComponentFactory<T>) new AncFactory();
            case 78:
                return (ComponentFactory<T>) new RttInteractorsProvider();
            case 79:
                return (ComponentFactory<T>) new OnboardingPresenterFactory();
            case 80:
                return (ComponentFactory<T>) new ApoFactory();
            case 81:
                return (ComponentFactory<T>) new LanguageListPresenterFactory();
            case 82:
                return (ComponentFactory<T>) new LeftDrawerPresenterFactory();
            case 83:
                return (ComponentFactory<T>) new ProfilePresenterFactory();
            case 84:
                return (ComponentFactory<T>) new ArfFactory();
            case 85:
                return (ComponentFactory<T>) new NotesListPresenterFactory();
            case 86:
                return (ComponentFactory<T>) new ArqFactory();
            case 87:
                return (ComponentFactory<T>) new PreviewPresenterFactory();
            case 88:
                return (ComponentFactory<T>) new PreviewOcrPresenterProvider();
            case 89:
                return (ComponentFactory<T>) new TranslationPresenterFactory();
            case 90:
                return (ComponentFactory<T>) new ReminderPresenterFactory();
            case 91:
                return (ComponentFactory<T>) new RecognizeLanguagesPresenterFactory();
            case 92:
                return (ComponentFactory<T>) new SettingsPresenterFactory();
            case 93:
                return (ComponentFactory<T>) new AtgFactory();
            case 94:
                return (ComponentFactory<T>) new AtoFactory();
            case 95:
                return (ComponentFactory<T>) new AtwFactory();
            case 96:
                return (ComponentFactory<T>) new InstallInfoFactory();
            default:
                return null;
        }
    }

    private <T> ComponentFactory<T> findId(Class<T> clz) {
        Integer classId = classIds.get(clz.getName());
        if (classId == null) return null;

        if (classId / 200 != 0) return null;

        return createById(classId);
    }

    private void registerClassIds() {
        classIds.put("zt", 0);
        classIds.put("com.mitavik.mobile.textgrabber.app.data.keys.ThirdPartyApiKeysImpl", 1);
        classIds.put("aaq", 2);
        classIds.put("aas", 3);
        classIds.put("aav", 4);
        classIds.put("aay", 5);
        classIds.put("aba", 6);
        classIds.put("abc", 7);
        classIds.put("abf", 8);
        classIds.put("abi", 9);
        classIds.put("abl", 10);
        classIds.put("abq", 11);
        classIds.put("abu", 12);
        classIds.put("abx", 13);
        classIds.put("abz", 14);
        classIds.put("acc", 15);
        classIds.put("acf", 16);
        classIds.put("aci", 17);
        classIds.put("ack", 18);
        classIds.put("acn", 19);
        classIds.put("acq", 20);
        classIds.put("act", 21);
        classIds.put("acw", 22);
        classIds.put("acy", 23);
        classIds.put("ada", 24);
        classIds.put("add", 25);
        classIds.put("adf", 26);
        classIds.put("adh", 27);
        classIds.put("adj", 28);
        classIds.put("adm", 29);
        classIds.put("adp", 30);
        classIds.put("ads", 31);
        classIds.put("adu", 32);
        classIds.put("adw", 33);
        classIds.put("adz", 34);
        classIds.put("aed", 35);
        classIds.put("aes", 36);
        classIds.put("aeu", 37);
        classIds.put("aex", 38);
        classIds.put("aez", 39);
        classIds.put("afc", 40);
        classIds.put("afe", 41);
        classIds.put("afg", 42);
        classIds.put("afi", 43);
        classIds.put("afl", 44);
        classIds.put("afo", 45);
        classIds.put("afr", 46);
        classIds.put("aft", 47);
        classIds.put("afv", 48);
        classIds.put("afx", 49);
        classIds.put("aga", 50);
        classIds.put("agf", 51);
        classIds.put("agh", 52);
        classIds.put("agk", 53);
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
        classIds.put("aow", 78);
        classIds.put("apj", 79);
        classIds.put("apo", 80);
        classIds.put("apr", 81);
        classIds.put("aqa", 82);
        classIds.put("aqg", 83);
        classIds.put("arf", 84);
        classIds.put("ark", 85);
        classIds.put("arq", 86);
        classIds.put("arw", 87);
        classIds.put("asc", 88);
        classIds.put("asj", 89);
        classIds.put("asq", 90);
        classIds.put("asv", 91);
        classIds.put("ata", 92);
        classIds.put("atg", 93);
        classIds.put("ato", 94);
        classIds.put("atw", 95);
        classIds.put("axn", 96);
    }

    @Override
    public <T> ComponentFactory<T> resolve(Class<T> clz) {
        ComponentFactory<T> component = findId(clz);
        if (component == null) {
            return getFactoryFromChildren(clz);
        }

        return component;
    }
}
