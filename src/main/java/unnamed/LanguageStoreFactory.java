package unnamed;

import android.content.Context;
import toothpick.Scope;

public final class LanguageStoreFactory implements ComponentFactory {
    public LanguageStoreImpl createStore(Scope scope) {
        Scope scopeInstance = getScope(scope);
        Context context = scopeInstance.getInstance(Context.class);
        LanguageOptionsPreferences onlineTargetPreferences = scopeInstance.getInstance(LanguageOptionsPreferences.class);
        return new LanguageStoreImpl(context, onlineTargetPreferences);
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
