/*
 * Toothpick factory that builds a StartApplicationEventStore from the Context in the scope it is
 * given.
 */
package unnamed;

import android.content.Context;
import toothpick.Factory;
import toothpick.Scope;

public final class StartApplicationEventStoreFactory implements Factory {
    public StartApplicationEventStore createStore(Scope scope) {
        Context context = getTargetScope(scope).getInstance(Context.class);
        return new StartApplicationEventStore(context);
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
     * No scope or singleton annotation is reported, so each createInstance call gives a new store.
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
