/*
 * Toothpick factory that builds an OnlineRealtimeTranslator from the TranslationInteractor bound
 * under the SecondaryQualifier name and the OnlineLanguageStore in the given scope. The scope is
 * used unchanged and no scope annotation is reported.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class OnlineTranslatorProvider implements Factory {

    public OnlineRealtimeTranslator createOnlineRealtimeTranslator(Scope scope) {
        scope = getTargetScope(scope);
        // The qualifier name must match the @SecondaryQualifier on the constructor parameter; the
        // offline factory resolves the PrimaryQualifier binding instead.
        TranslationInteractor realtimeTranslationInteractor = scope.getInstance(TranslationInteractor.class, SecondaryQualifier.class.getName());
        OnlineLanguageStore onlineLanguagePreferences = scope.getInstance(OnlineLanguageStore.class);
        return new OnlineRealtimeTranslator(realtimeTranslationInteractor, onlineLanguagePreferences);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public Object createInstance(Scope scope) {
        return createOnlineRealtimeTranslator(scope);
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

}
