package unnamed;

import toothpick.Scope;

public final class OfflineTranslatorProvider implements ComponentFactory {

    public OfflineRealtimeTranslator createOfflineRealtimeTranslator(Scope scope) {
        scope = prepareScope(scope);
        TranslationInteractor realtimeTranslationInteractor = scope.getInstance(TranslationInteractor.class, PrimaryQualifier.class.getName());
        LanguagePairStore offlineRttLanguagePreferences = scope.getInstance(LanguagePairStore.class);
        return new OfflineRealtimeTranslator(realtimeTranslationInteractor, offlineRttLanguagePreferences);
    }

    @Override
    public Scope prepareScope(Scope scope) {
        return scope;
    }

    @Override
    public Object create(Scope scope) {
        return createOfflineRealtimeTranslator(scope);
    }

    @Override
    public boolean isSingleton() {
        return false;
    }

    @Override
    public boolean isEager() {
        return false;
    }

}
