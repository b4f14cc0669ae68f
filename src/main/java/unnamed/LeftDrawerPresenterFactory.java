package unnamed;

import toothpick.Scope;

public final class LeftDrawerPresenterFactory implements ComponentFactory {
    @Override
    public Scope initScope(Scope rootScope) {
        return rootScope;
    }

    public LeftDrawerPresenter createLeftDrawerPresenter(Scope rootScope) {
        Scope scope = initScope(rootScope);
        AppRouter router = scope.getInstance(AppRouter.class);
        AnalyticsInteractor analyticsInteractor = scope.getInstance(AnalyticsInteractor.class);
        return new LeftDrawerPresenter(router, analyticsInteractor);
    }

    @Override
    public Object createComponent(Scope rootScope) {
        return this.createLeftDrawerPresenter(rootScope);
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
