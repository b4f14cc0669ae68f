/*
 * Toothpick factory that creates a LanguageOptionsPreferences for each request and passes it the
 * Context bound in the scope that asks. It reports no scope annotation and no providing-singleton
 * annotation, so nothing here ties the instance to one scope.
 */
package unnamed;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class LanguageOptionsPreferencesProvider implements Factory<LanguageOptionsPreferences> {
    @Override
    public LanguageOptionsPreferences createInstance(Scope scope) {
        Context context = getTargetScope(scope).getInstance(Context.class);
        return new LanguageOptionsPreferences(context);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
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
