/*
 * Creates a new PremiumStatusInteractor on each request, resolving the promocode, billing and
 * distribution interactors and the configurator from the given scope; no scope annotation is
 * reported, so instances are not cached here.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class PremiumStatusInteractorFactory implements Factory<PremiumStatusInteractor> {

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
    public PremiumStatusInteractor createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);

        // Each dependency is resolved from the target scope and passed to the constructor in the
        // same order, which must match its parameter list.
        PromocodeInteractor promocodeInteractor = targetScope.getInstance(PromocodeInteractor.class);
        BillingInteractor billingInteractor = targetScope.getInstance(BillingInteractor.class);
        DistributionInteractor distributionInteractor = targetScope.getInstance(DistributionInteractor.class);
        Configurator configurator = targetScope.getInstance(Configurator.class);

        return new PremiumStatusInteractor(promocodeInteractor, billingInteractor, distributionInteractor, configurator);
    }
}
