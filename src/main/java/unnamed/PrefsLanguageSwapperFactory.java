/*
 * Builds a PrefsLanguageSwapper from the LanguageStore found in the given scope, which getScope
 * passes through unchanged; createInstance forwards to createLanguageSwapper.
 */
package unnamed;

import toothpick.Scope;

public final class PrefsLanguageSwapperFactory implements ComponentFactory {
    public final PrefsLanguageSwapper createLanguageSwapper(final Scope scope) {
        final LanguageStore preferences = this.getScope(scope).getInstance(LanguageStore.class);
        return new PrefsLanguageSwapper(preferences);
    }

    @Override
    public Scope getScope(final Scope scope) {
        return scope;
    }

    @Override
    public Object createInstance(final Scope scope) {
        return createLanguageSwapper(scope);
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
