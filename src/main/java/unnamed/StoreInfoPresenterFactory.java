/*
 * Builds a StoreInfoPresenter for the injection framework from the SchedulerProvider and
 * AnalyticsInteractor found in the given scope. getTargetScope returns that scope unchanged, and
 * createInstance forwards to createPresenter.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class StoreInfoPresenterFactory implements Factory {
	@Override
	public boolean hasScopeAnnotation() {
		return false;
	}

	@Override
	public boolean hasProvidesSingletonInScopeAnnotation() {
		return false;
	}

	public StoreInfoPresenter createPresenter(Scope scope) {
		Scope targetScope = this.getTargetScope(scope);
		SchedulerProvider schedulerProvider = targetScope.getInstance(SchedulerProvider.class);
		AnalyticsInteractor analyticsInteractor = targetScope.getInstance(AnalyticsInteractor.class);
		return new StoreInfoPresenter(schedulerProvider, analyticsInteractor);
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
