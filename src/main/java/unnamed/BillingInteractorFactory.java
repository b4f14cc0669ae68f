package unnamed;

import toothpick.Scope;

public final class BillingInteractorFactory implements ComponentFactory<BillingInteractorImpl> {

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
    public BillingInteractorImpl create(Scope scope) {
        Scope targetScope = provideScope(scope);
        SchedulerProvider schedulerProvider = targetScope.getInstance(SchedulerProvider.class);
        SubscriptionInteractor subscriptionInteractor = targetScope.getInstance(SubscriptionInteractor.class);
        LifetimeInteractor lifetimeInteractor = targetScope.getInstance(LifetimeInteractor.class);
        Configurator configurator = targetScope.getInstance(Configurator.class);

        return new BillingInteractorImpl(schedulerProvider, subscriptionInteractor, lifetimeInteractor, configurator);
    }
}
