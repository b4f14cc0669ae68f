/*
 * Toothpick factory that builds an OnboardingPresenter from the router, intro preferences, consent
 * preferences and analytics interactor, all looked up in the given scope. Both annotation checks
 * return false, so nothing is bound to a scope, and each createInstance call constructs a new
 * presenter.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class OnboardingPresenterFactory implements Factory<OnboardingPresenter> {
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    public OnboardingPresenter createOnboardingPresenter(Scope scope) {
        // getTargetScope returns its argument, so the four lookups use the caller's scope.
        Scope targetScope = getTargetScope(scope);
        AppRouter router = targetScope.getInstance(AppRouter.class);
        IntroPreferences introPreferences = targetScope.getInstance(IntroPreferences.class);
        ConsentPreferences gdprPreferences = targetScope.getInstance(ConsentPreferences.class);
        AnalyticsInteractor analyticsInteractor = targetScope.getInstance(AnalyticsInteractor.class);
        return new OnboardingPresenter(router, introPreferences, gdprPreferences, analyticsInteractor);
    }

    @Override
    public OnboardingPresenter createInstance(Scope scope) {
        return createOnboardingPresenter(scope);
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
