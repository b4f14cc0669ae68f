/*
 * Toothpick factory for TranslationService: createInstance delegates to createTranslationService,
 * which takes a TranslateClient from the given scope and wraps it in a new service, with no scope
 * flags set.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class TranslationServiceFactory implements Factory<TranslationService> {
    public TranslationService createTranslationService(Scope scope) {
        // The target scope is the given scope itself, so TranslateClient must be resolvable from
        // that scope.
        Scope targetScope = getTargetScope(scope);
        TranslateClient client = targetScope.getInstance(TranslateClient.class);
        return new TranslationService(client);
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
