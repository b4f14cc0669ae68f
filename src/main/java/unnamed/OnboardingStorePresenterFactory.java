/*
 * Toothpick factory that builds an OnboardingStorePresenter from the given scope, pulling its five
 * collaborators from that scope. It declares no scope or singleton annotation, and each
 * createInstance call constructs a new presenter.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class OnboardingStorePresenterFactory implements Factory {
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    /**
     * getTargetScope returns its argument unchanged, so dependencies are resolved from the
     * caller's scope.
     */
    public OnboardingStorePresenter createPresenter(Scope targetScope) {
        Scope scope = getTargetScope(targetScope);
        return new OnboardingStorePresenter(
                scope.getInstance(SchedulerProvider.class),
                scope.getInstance(PremiumStatusProvider.class),
                scope.getInstance(BillingInteractor.class),
                scope.getInstance(AnalyticsInteractor.class),
                scope.getInstance(AppRouter.class));
    }

    @Override
    public Object createInstance(Scope scope) {
        return createPresenter(scope);
    }
}
