package unnamed;

import android.content.Context;
import toothpick.Scope;

public final class LanguageListStoreFactory implements ComponentFactory {
    public RecognizeLanguagesPreferences createStore(Scope scope) {
        Context it = getScope(scope).getInstance(Context.class);
        return new RecognizeLanguagesPreferences(it);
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
