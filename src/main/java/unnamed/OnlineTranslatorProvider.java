package unnamed;

import toothpick.Scope;

public final class OnlineTranslatorProvider implements ComponentFactory {

    public OnlineRealtimeTranslator createOnlineRealtimeTranslator(Scope scope) {
        scope = prepareScope(scope);
        TranslationInteractor realtimeTranslationInteractor = scope.getInstance(TranslationInteractor.class, SecondaryQualifier.class.getName());
        OnlineLanguageStore onlineLanguagePreferences = scope.getInstance(OnlineLanguageStore.class);
        return new OnlineRealtimeTranslator(realtimeTranslationInteractor, onlineLanguagePreferences);
    }

    @Override
    public Scope prepareScope(Scope scope) {
        return scope;
    }

    @Override
    public Object create(Scope scope) {
        return createOnlineRealtimeTranslator(scope);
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
