/*
 * Creates a new DistributionInteractorImpl per request, giving it the configurator found in the
 * given scope; with no scope annotation reported, the factory itself keeps no instance.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class DistributionInteractorFactory implements Factory<DistributionInteractorImpl> {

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
    public DistributionInteractorImpl createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);

        Configurator configurator = targetScope.getInstance(Configurator.class);

        return new DistributionInteractorImpl(configurator);
    }
}
