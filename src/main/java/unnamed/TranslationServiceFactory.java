package unnamed;

import toothpick.Factory;
import toothpick.Scope;

import android.content.Context;

public final class TranslationServiceFactory implements Factory<TranslationService> {
    public TranslationService createTranslationService(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        Context context = targetScope.getInstance(Context.class);
        DebugPreferences debugPreferences = targetScope.getInstance(DebugPreferences.class);
        return new TranslationService(context, debugPreferences);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public TranslationService createInstance(Scope scope) {
        return createTranslationService(scope);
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
