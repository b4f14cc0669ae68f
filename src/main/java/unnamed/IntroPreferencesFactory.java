package unnamed;

import android.content.Context;
import toothpick.Scope;

public final class IntroPreferencesFactory implements ComponentFactory {
    public IntroPreferencesImpl createStore(Scope scope) {
        Context it = getScope(scope).getInstance(Context.class);
        return new IntroPreferencesImpl(it);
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
