/*
 * Builds a new StoreOpenedHandler from the NavigationCallbacks found in the given scope, which getTargetScope
 * returns unchanged. It reports itself as neither singleton nor lazy.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class PushOpenedHandlerFactory implements Factory<StoreOpenedHandler> {
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public StoreOpenedHandler createInstance(Scope scope) {
        return createOpenedHandler(scope);
    }

    public StoreOpenedHandler createOpenedHandler(Scope scope) {
        NavigationCallbacks configurator = getTargetScope(scope).getInstance(NavigationCallbacks.class);
        return new StoreOpenedHandler(configurator);
    }
}
