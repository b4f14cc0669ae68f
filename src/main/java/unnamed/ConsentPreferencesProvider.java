/*
 * Toothpick factory that builds a ConsentPreferencesImpl, taking the Context from the requesting
 * scope. It declares no scope annotations, so the target scope is the one passed in, and
 * createInstance makes a new instance on every call.
 */
package unnamed;

import android.content.Context;
import toothpick.Factory;
import toothpick.Scope;

public final class ConsentPreferencesProvider implements Factory {
    @Override
    public Object createInstance(Scope scope) {
        return createConsentPreferences(scope);
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    public ConsentPreferencesImpl createConsentPreferences(Scope scope) {
        Context context = getTargetScope(scope).getInstance(Context.class);
        return new ConsentPreferencesImpl(context);
    }
}
