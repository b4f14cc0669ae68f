/*
 * Creates a new LifetimeInteractorImpl per request, passing it the configurator bound in the given
 * scope; both annotation checks are false, so this factory holds no instance.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class LifetimeInteractorFactory implements Factory<LifetimeInteractorImpl> {

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public LifetimeInteractorImpl createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        Configurator configurator = targetScope.getInstance(Configurator.class);

        return new LifetimeInteractorImpl(configurator);
    }
}
