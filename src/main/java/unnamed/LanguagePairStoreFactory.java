/*
 * Toothpick factory that builds an OfflineLanguagePreferences from two dependencies, a Context and
 * a LanguagePairStore. Both are taken from the same scope, so that scope must be able to supply
 * both.
 */
package unnamed;

import android.content.Context;
import toothpick.Factory;
import toothpick.Scope;

public final class LanguagePairStoreFactory implements Factory {
    public OfflineLanguagePreferences createStore(Scope scope) {
        Scope scopeInstance = getTargetScope(scope);
        Context context = scopeInstance.getInstance(Context.class);
        LanguagePairStore languagePairStore = scopeInstance.getInstance(LanguagePairStore.class);
        return new OfflineLanguagePreferences(context, languagePairStore);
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
     * Neither annotation is reported, so each call constructs a new instance.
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
