/*
 * Toothpick factory that builds a new DebugPreferences from the scope's Context on every
 * createInstance call. It declares no scope and no singleton binding, so each injection gets a
 * fresh instance.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

import android.content.Context;

public final class DebugPreferencesFactory implements Factory<DebugPreferences> {
    public DebugPreferences createDebugPreferences(Scope scope) {
        // The Context comes from the scope passed in, because getTargetScope returns it unchanged.
        Context context = this.getTargetScope(scope).getInstance(Context.class);
        return new DebugPreferences(context);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }


    @Override
    public DebugPreferences createInstance(Scope scope) {
        return createDebugPreferences(scope);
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
