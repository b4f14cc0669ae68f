package unnamed;

import toothpick.Scope;

public final class PremiumStatusInteractorFactory implements ComponentFactory<PremiumStatusInteractor> {

    @Override
    public boolean isRetained() {
        return false;
    }

    @Override
    public boolean isSingleton() {
        return false;
    }

    @Override
    public Scope provideScope(Scope scope) {
        return scope;
    }

    @Override
    public PremiumStatusInteractor create(Scope scope) {
        Scope targetScope = provideScope(scope);

        PromocodeInteractor promocodeInteractor = targetScope.getInstance(PromocodeInteractor.class);
        BillingInteractor billingInteractor = targetScope.getInstance(BillingInteractor.class);
        DistributionInteractor distributionInteractor = targetScope.getInstance(DistributionInteractor.class);
        Configurator configurator = targetScope.getInstance(Configurator.class);

        return new PremiumStatusInteractor(promocodeInteractor, billingInteractor, distributionInteractor, configurator);
    }
}
