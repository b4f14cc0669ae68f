/*
 * Toothpick factory that returns a new AppRouter on each createInstance call. The scope is never
 * consulted because the router takes no dependencies, and both annotation flags are false.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class AppRouterFactory implements Factory {
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    public AppRouter createRouter(Scope scope) {
        return new AppRouter();
    }

    @Override
    public Object createInstance(Scope scope) {
        return createRouter(scope);
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
