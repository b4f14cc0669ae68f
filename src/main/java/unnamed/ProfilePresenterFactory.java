package unnamed;

import toothpick.Scope;

public final class ProfilePresenterFactory implements ComponentFactory {
    @Override
    public Scope initScope(Scope rootScope) {
        return rootScope;
    }

    public MarketoPresenter createProfilePresenter(Scope rootScope) {
        Scope scope = initScope(rootScope);
        MarketoInteractor marketoInteractor = scope.getInstance(MarketoInteractor.class);
        AnalyticsInteractor analyticsInteractor = scope.getInstance(AnalyticsInteractor.class);
        return new MarketoPresenter(marketoInteractor, analyticsInteractor, scope.getInstance(SchedulerProvider.class));
    }

    @Override
    public Object createComponent(Scope rootScope) {
        return this.createProfilePresenter(rootScope);
    }

    @Override
    public boolean isSingleton() {
        return false;
    }

    @Override
    public boolean isLazy() {
        return false;
    }
}
