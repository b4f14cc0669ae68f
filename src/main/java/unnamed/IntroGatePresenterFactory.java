/*
 * Toothpick factory that builds an IntroGatePresenter from three dependencies it looks up in the
 * given scope. Both annotation checks return false, so the presenter is not bound to a scope, and
 * each createInstance call constructs a new presenter.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class IntroGatePresenterFactory implements Factory<IntroGatePresenter> {
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    public IntroGatePresenter createIntroGatePresenter(Scope scope) {
        // getTargetScope returns its argument, so every lookup runs against the caller's scope.
        Scope targetScope = getTargetScope(scope);
        ConsentPreferences gdprPreferences = targetScope.getInstance(ConsentPreferences.class);
        AnalyticsInteractor analyticsInteractor = targetScope.getInstance(AnalyticsInteractor.class);
        IntroPreferences introPreferences = targetScope.getInstance(IntroPreferences.class);
        return new IntroGatePresenter(gdprPreferences, analyticsInteractor, introPreferences);
    }

    @Override
    public IntroGatePresenter createInstance(Scope scope) {
        return createIntroGatePresenter(scope);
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
