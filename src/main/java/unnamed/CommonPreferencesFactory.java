/*
 * Toothpick factory that builds a new SharedCommonPreferences from the scope's Context on every
 * createInstance call; both annotation queries return false, so it declares no scope or singleton
 * binding.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

import android.content.Context;

public final class CommonPreferencesFactory implements Factory<SharedCommonPreferences> {
    /**
     * getTargetScope returns the scope unchanged, so Context must be bound in the caller's scope
     * or one of its parents.
     */
    public SharedCommonPreferences createCommonPreferences(Scope scope) {
        Context context = this.getTargetScope(scope).getInstance(Context.class);
        return new SharedCommonPreferences(context);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }


    @Override
    public SharedCommonPreferences createInstance(Scope scope) {
        return createCommonPreferences(scope);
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
