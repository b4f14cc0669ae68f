/*
 * Builds a StorePresenter for the dependency-injection framework by pulling its six collaborators
 * out of a Scope. createInstance is the generic entry point and simply forwards to
 * createPresenter.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class ViewStateFactory implements Factory {
	@Override
	public boolean hasProvidesSingletonInScopeAnnotation() {
		return false;
	}

	@Override
	public boolean hasScopeAnnotation() {
		return false;
	}

	/**
	 * Every dependency is resolved from the scope that getTargetScope returns, which is the
	 * caller's scope unchanged. They are passed in the constructor's parameter order.
	 */
	public StorePresenter createPresenter(Scope scope) {
		Scope targetScope = this.getTargetScope(scope);
		SchedulerProvider schedulerProvider = targetScope.getInstance(SchedulerProvider.class);
		PremiumStatusProvider premiumStatusProvider = targetScope.getInstance(PremiumStatusProvider.class);
		BillingInteractor billingInteractor = targetScope.getInstance(BillingInteractor.class);
		AnalyticsInteractor analyticsInteractor = targetScope.getInstance(AnalyticsInteractor.class);
		BooleanStateSource networkInteractor = targetScope.getInstance(BooleanStateSource.class);
		AppRouter router = targetScope.getInstance(AppRouter.class);
		return new StorePresenter(schedulerProvider, premiumStatusProvider, billingInteractor, analyticsInteractor, networkInteractor, router);
	}

	@Override
	public Scope getTargetScope(Scope $this$scopeOf) {
		return $this$scopeOf;
	}

	@Override
	public Object createInstance(Scope scope) {
		return this.createPresenter(scope);
	}
}
