/*
 * Builds a new BillingInteractorImpl each time Toothpick asks, resolving its four collaborators
 * from the given scope; since both annotation checks return false, this factory caches nothing.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class BillingInteractorFactory implements Factory<BillingInteractorImpl> {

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
    public BillingInteractorImpl createInstance(Scope scope) {
        // The target scope is the scope passed in, so every dependency below is looked up starting
        // from that same scope.
        Scope targetScope = getTargetScope(scope);
        SchedulerProvider schedulerProvider = targetScope.getInstance(SchedulerProvider.class);
        SubscriptionInteractor subscriptionInteractor = targetScope.getInstance(SubscriptionInteractor.class);
        LifetimeInteractor lifetimeInteractor = targetScope.getInstance(LifetimeInteractor.class);
        Configurator configurator = targetScope.getInstance(Configurator.class);

        return new BillingInteractorImpl(schedulerProvider, subscriptionInteractor, lifetimeInteractor, configurator);
    }
}
