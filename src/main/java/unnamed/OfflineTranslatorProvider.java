/*
 * Toothpick factory that builds an OfflineRealtimeTranslator from the TranslationInteractor bound
 * under the PrimaryQualifier name and the LanguagePairStore in the given scope. The scope is used
 * unchanged and no scope annotation is reported.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class OfflineTranslatorProvider implements Factory {

    public OfflineRealtimeTranslator createOfflineRealtimeTranslator(Scope scope) {
        scope = getTargetScope(scope);
        // The lookup name is the qualifier class's name, matching the @PrimaryQualifier on the
        // constructor parameter; the online factory uses SecondaryQualifier instead.
        TranslationInteractor realtimeTranslationInteractor = scope.getInstance(TranslationInteractor.class, PrimaryQualifier.class.getName());
        LanguagePairStore offlineRttLanguagePreferences = scope.getInstance(LanguagePairStore.class);
        return new OfflineRealtimeTranslator(realtimeTranslationInteractor, offlineRttLanguagePreferences);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public Object createInstance(Scope scope) {
        return createOfflineRealtimeTranslator(scope);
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
