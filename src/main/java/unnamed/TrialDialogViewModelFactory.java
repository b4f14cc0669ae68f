/*
 * Builds a TrialDialogViewModel for the injection framework by resolving the router,
 * DirectionResources and the analytics and trial interactors from the given scope. getTargetScope
 * returns the scope unchanged, and createInstance forwards to createViewModel, so every dependency
 * comes from the caller's scope.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class TrialDialogViewModelFactory implements Factory {
	@Override
	public boolean hasScopeAnnotation() {
		return false;
	}

	@Override
	public boolean hasProvidesSingletonInScopeAnnotation() {
		return false;
	}

	public TrialDialogViewModel createViewModel(Scope scope) {
		Scope targetScope = this.getTargetScope(scope);
		AppRouter router = targetScope.getInstance(AppRouter.class);
		DirectionResources content = targetScope.getInstance(DirectionResources.class);
		AnalyticsInteractor analyticsInteractor = targetScope.getInstance(AnalyticsInteractor.class);
		TrialInteractor trialInteractor = targetScope.getInstance(TrialInteractor.class);
		return new TrialDialogViewModel(router, content, analyticsInteractor, trialInteractor);
	}

	@Override
	public Scope getTargetScope(Scope $this$scopeOf) {
		return $this$scopeOf;
	}

	@Override
	public Object createInstance(Scope scope) {
		return this.createViewModel(scope);
	}
}
