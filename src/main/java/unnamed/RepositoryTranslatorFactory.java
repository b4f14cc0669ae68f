/*
 * Builds a RepositoryTranslator from the TranslationService found in the given scope, which
 * getTargetScope passes through unchanged; createInstance forwards to createRepositoryTranslator.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class RepositoryTranslatorFactory implements Factory {
    public final RepositoryTranslator createRepositoryTranslator(final Scope scope) {
        final TranslationService translateRepository = this.getTargetScope(scope).getInstance(TranslationService.class);
        return new RepositoryTranslator(translateRepository);
    }

    @Override
    public Scope getTargetScope(final Scope scope) {
        return scope;
    }

    @Override
    public Object createInstance(final Scope scope) {
        return createRepositoryTranslator(scope);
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
