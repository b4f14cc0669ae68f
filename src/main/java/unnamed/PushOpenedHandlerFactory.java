/*
 * Builds a new pk from the NavigationCallbacks found in the given scope, which resolveParent
 * returns unchanged. It reports itself as neither singleton nor lazy.
 */
package unnamed;

import toothpick.Scope;

public final class PushOpenedHandlerFactory implements ComponentFactory<pk> {
    @Override
    public Scope resolveParent(Scope scope) {
        return scope;
    }

    @Override
    public boolean isSingleton() {
        return false;
    }

    @Override
    public boolean isLazy() {
        return false;
    }

    @Override
    public pk createInstance(Scope scope) {
        return createOpenedHandler(scope);
    }

    public pk createOpenedHandler(Scope scope) {
        NavigationCallbacks configurator = resolveParent(scope).getInstance(NavigationCallbacks.class);
        return new pk(configurator);
    }
}
