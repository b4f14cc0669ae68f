/*
 * Toothpick factory that builds an IntroPreferencesImpl from the scope's Context; createInstance
 * returns it as a plain Object.
 */
package unnamed;

import android.content.Context;
import toothpick.Factory;
import toothpick.Scope;

public final class IntroPreferencesFactory implements Factory {
    public IntroPreferencesImpl createStore(Scope scope) {
        Context it = getTargetScope(scope).getInstance(Context.class);
        return new IntroPreferencesImpl(it);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public Object createInstance(Scope scope) {
        return createStore(scope);
    }

    /**
     * No scope or singleton annotation is reported, so every createInstance call makes a new
     * instance.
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
