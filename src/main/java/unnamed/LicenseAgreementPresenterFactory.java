/*
 * Dependency-injection factory that builds LicenseAgreementPresenter from the router and analytics
 * instances found in the given scope.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class LicenseAgreementPresenterFactory implements Factory<LicenseAgreementPresenter> {
    /**
     * Both lookups use the scope from getTargetScope, which is the passed scope itself; a new
     * presenter is built on every call.
     */
    public LicenseAgreementPresenter createLicenseAgreementPresenter(Scope baseScope) {
        Scope scope = getTargetScope(baseScope);
        Object instance = scope.getInstance(AppRouter.class);
        Object instance2 = scope.getInstance(AnalyticsInteractor.class);
        return new LicenseAgreementPresenter((AppRouter) instance, (AnalyticsInteractor) instance2);
    }

    @Override
    public LicenseAgreementPresenter createInstance(Scope scope) {
        return createLicenseAgreementPresenter(scope);
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    /**
     * Both annotation flags are false, so the factory reports no scope binding and no singleton
     * caching.
     */
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
