/*
 * Toothpick factory that builds RttLanguageOptionsPreferences from the Context in the scope it is
 * given, looked up directly in createInstance. Both annotation flags are false, so caching depends
 * on how the binding is declared.
 */
package unnamed;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class RttLanguageOptionsPreferencesProvider implements Factory<RttLanguageOptionsPreferences> {
    @Override
    public RttLanguageOptionsPreferences createInstance(Scope scope) {
        Context context = getTargetScope(scope).getInstance(Context.class);
        return new RttLanguageOptionsPreferences(context);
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
