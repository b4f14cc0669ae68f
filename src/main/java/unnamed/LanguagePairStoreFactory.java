package unnamed;

import android.content.Context;
import toothpick.Scope;

public final class LanguagePairStoreFactory implements ComponentFactory {
    public OfflineLanguagePreferences createStore(Scope scope) {
        Scope scopeInstance = getScope(scope);
        Context context = scopeInstance.getInstance(Context.class);
        LanguagePairStore languagePairStore = scopeInstance.getInstance(LanguagePairStore.class);
        return new OfflineLanguagePreferences(context, languagePairStore);
    }

    @Override
    public Scope getScope(Scope scope) {
        return scope;
    }

    @Override
    public Object createInstance(Scope scope) {
        return createStore(scope);
    }

    @Override
    public boolean isEagerCreation() {
        return false;
    }

    @Override
    public boolean isOverridable() {
        return false;
    }
}
