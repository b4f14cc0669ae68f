package unnamed;

import toothpick.Scope;

public final class PurchaseTrackerProvider implements ComponentFactory {

    public PurchaseEventInteractor createPurchaseEventInteractor(Scope scope) {
        scope = prepareScope(scope);
        GoogleAnalyticsInteractor googleAnalyticsInteractor = scope.getInstance(GoogleAnalyticsInteractor.class);
        AppsFlyerTrackingContract appsFlyerAnalyticsInteractor = scope.getInstance(AppsFlyerTrackingContract.class);
        PurchaseHistoryStore preferences = scope.getInstance(PurchaseHistoryStore.class);
        return new PurchaseEventInteractor(googleAnalyticsInteractor, appsFlyerAnalyticsInteractor, preferences);
    }

    @Override
    public Scope prepareScope(Scope scope) {
        return scope;
    }

    @Override
    public Object create(Scope scope) {
        return createPurchaseEventInteractor(scope);
    }

    @Override
    public boolean isSingleton() {
        return false;
    }

    @Override
    public boolean isEager() {
        return false;
    }

}
