package unnamed;

import toothpick.Scope;

public final class LicenseAgreementPresenterFactory implements ComponentFactory {
    public LicenseAgreementPresenter createLicenseAgreementPresenter(Scope baseScope) {
        Scope scope = resolveScope(baseScope);
        Object instance = scope.getInstance(AppRouter.class);
        Object instance2 = scope.getInstance(AnalyticsInteractor.class);
        return new LicenseAgreementPresenter((AppRouter) instance, (AnalyticsInteractor) instance2);
    }

    @Override
    public Object createPresenter(Scope scope) {
        return createLicenseAgreementPresenter(scope);
    }

    @Override
    public boolean isSingleton() {
        return false;
    }

    @Override
    public boolean isRetained() {
        return false;
    }

    @Override
    public Scope resolveScope(Scope scope) {
        return scope;
    }
}
