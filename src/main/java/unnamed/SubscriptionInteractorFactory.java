/*
 * Creates a new SubscriptionInteractorImpl per request from the configurator bound in the given
 * scope; no scope or singleton annotation is reported, so each call builds a fresh object.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class SubscriptionInteractorFactory implements Factory<SubscriptionInteractorImpl> {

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
    public SubscriptionInteractorImpl createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);

        Configurator configurator = targetScope.getInstance(Configurator.class);
        return new SubscriptionInteractorImpl(configurator);
    }
}
