/*
 * Toothpick factory that builds a RecognizeLanguagesPreferences and passes it the Context from the
 * scope it is given.
 */
package unnamed;

import android.content.Context;
import toothpick.Factory;
import toothpick.Scope;

public final class LanguageListStoreFactory implements Factory {
    public RecognizeLanguagesPreferences createStore(Scope scope) {
        Context it = getTargetScope(scope).getInstance(Context.class);
        return new RecognizeLanguagesPreferences(it);
    }

    /**
     * Returns the given scope unchanged, so the Context comes from the caller's scope.
     */
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public Object createInstance(Scope scope) {
        return createStore(scope);
    }

    /**
     * No scope or singleton annotation is reported, so a new store is made on every call.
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
