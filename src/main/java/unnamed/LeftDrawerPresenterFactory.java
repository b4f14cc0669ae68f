/*
 * Toothpick factory that builds a LeftDrawerPresenter from the AppRouter and AnalyticsInteractor
 * found in the given scope. Both scope flags are false and the scope passed in is used as is, so
 * each createInstance call constructs a new presenter.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class LeftDrawerPresenterFactory implements Factory {
    @Override
    public Scope getTargetScope(Scope rootScope) {
        return rootScope;
    }

    public LeftDrawerPresenter createLeftDrawerPresenter(Scope rootScope) {
        Scope scope = getTargetScope(rootScope);
        AppRouter router = scope.getInstance(AppRouter.class);
        AnalyticsInteractor analyticsInteractor = scope.getInstance(AnalyticsInteractor.class);
        return new LeftDrawerPresenter(router, analyticsInteractor);
    }

    @Override
    public Object createInstance(Scope rootScope) {
        return this.createLeftDrawerPresenter(rootScope);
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
