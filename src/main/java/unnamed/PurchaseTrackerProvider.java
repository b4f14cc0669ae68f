/*
 * Toothpick factory that builds a PurchaseEventInteractor from the GoogleAnalyticsInteractor,
 * AppsFlyerTrackingContract and PurchaseHistoryStore it resolves in the given scope. The scope is
 * used unchanged, and both annotation queries answer false.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class PurchaseTrackerProvider implements Factory {

    /**
     * Lookups follow the constructor's parameter order, so the three instances pass straight
     * through.
     */
    public PurchaseEventInteractor createPurchaseEventInteractor(Scope scope) {
        scope = getTargetScope(scope);
        GoogleAnalyticsInteractor googleAnalyticsInteractor = scope.getInstance(GoogleAnalyticsInteractor.class);
        AppsFlyerTrackingContract appsFlyerAnalyticsInteractor = scope.getInstance(AppsFlyerTrackingContract.class);
        PurchaseHistoryStore preferences = scope.getInstance(PurchaseHistoryStore.class);
        return new PurchaseEventInteractor(googleAnalyticsInteractor, appsFlyerAnalyticsInteractor, preferences);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public Object createInstance(Scope scope) {
        return createPurchaseEventInteractor(scope);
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
