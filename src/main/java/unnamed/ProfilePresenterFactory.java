/*
 * Toothpick factory that builds a MarketoPresenter from the given scope's MarketoInteractor,
 * AnalyticsInteractor and SchedulerProvider. No scope or singleton annotation is reported and the
 * passed scope is used unchanged, so every createInstance call returns a new presenter.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfilePresenterFactory implements Factory {
    @Override
    public Scope getTargetScope(Scope rootScope) {
        return rootScope;
    }

    public MarketoPresenter createProfilePresenter(Scope rootScope) {
        Scope scope = getTargetScope(rootScope);
        MarketoInteractor marketoInteractor = scope.getInstance(MarketoInteractor.class);
        AnalyticsInteractor analyticsInteractor = scope.getInstance(AnalyticsInteractor.class);
        return new MarketoPresenter(marketoInteractor, analyticsInteractor, scope.getInstance(SchedulerProvider.class));
    }

    @Override
    public Object createInstance(Scope rootScope) {
        return this.createProfilePresenter(rootScope);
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
