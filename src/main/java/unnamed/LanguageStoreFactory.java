/*
 * Toothpick factory that assembles a LanguageStoreImpl from the scope's Context and a
 * LanguageOptionsPreferences; the LanguageOptionsPreferences becomes the holder of the online
 * target language.
 */
package unnamed;

import android.content.Context;
import toothpick.Factory;
import toothpick.Scope;

public final class LanguageStoreFactory implements Factory {
    public LanguageStoreImpl createStore(Scope scope) {
        // Both lookups use the same target scope, which is the scope passed in.
        Scope scopeInstance = getTargetScope(scope);
        Context context = scopeInstance.getInstance(Context.class);
        LanguageOptionsPreferences onlineTargetPreferences = scopeInstance.getInstance(LanguageOptionsPreferences.class);
        return new LanguageStoreImpl(context, onlineTargetPreferences);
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
     * No annotations are reported, so each call returns a new LanguageStoreImpl.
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
