/*
 * Toothpick factory that builds a CameraPreferencesImpl from the Context found in the scope it is
 * given.
 */
package unnamed;

import android.content.Context;
import toothpick.Factory;
import toothpick.Scope;

public final class CameraPreferencesFactory implements Factory<CameraPreferencesImpl> {
    public CameraPreferencesImpl createStore(Scope scope) {
        Context it = getTargetScope(scope).getInstance(Context.class);
        return new CameraPreferencesImpl(it);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public CameraPreferencesImpl createInstance(Scope scope) {
        return createStore(scope);
    }

    /**
     * Both flags are false: there is no scope annotation and no singleton binding, so each
     * createInstance call builds a new store.
     */
    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
