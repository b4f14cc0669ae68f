/*
 * Builds a PrefsLanguageSwapper from the LanguageStore found in the given scope, which getTargetScope
 * passes through unchanged; createInstance forwards to createLanguageSwapper.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class PrefsLanguageSwapperFactory implements Factory {
    public final PrefsLanguageSwapper createLanguageSwapper(final Scope scope) {
        final LanguageStore preferences = this.getTargetScope(scope).getInstance(LanguageStore.class);
        return new PrefsLanguageSwapper(preferences);
    }

    @Override
    public Scope getTargetScope(final Scope scope) {
        return scope;
    }

    @Override
    public Object createInstance(final Scope scope) {
        return createLanguageSwapper(scope);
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
