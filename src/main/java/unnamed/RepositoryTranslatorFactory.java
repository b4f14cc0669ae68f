/*
 * Builds a RepositoryTranslator from the TranslationService found in the given scope, which
 * getScope passes through unchanged; createInstance forwards to createRepositoryTranslator.
 */
package unnamed;

import toothpick.Scope;

public final class RepositoryTranslatorFactory implements ComponentFactory {
    public final RepositoryTranslator createRepositoryTranslator(final Scope scope) {
        final TranslationService translateRepository = this.getScope(scope).getInstance(TranslationService.class);
        return new RepositoryTranslator(translateRepository);
    }

    @Override
    public Scope getScope(final Scope scope) {
        return scope;
    }

    @Override
    public Object createInstance(final Scope scope) {
        return createRepositoryTranslator(scope);
    }

    @Override
    public boolean isScoped() {
        return false;
    }

    @Override
    public boolean isProxy() {
        return false;
    }
}
