package unnamed;

import toothpick.Scope;

public final class AppStartTrackerProvider implements ComponentFactory {

    public StartApplicationEventInteractor createStartApplicationEventInteractor(Scope scope) {
        scope = prepareScope(scope);
        GoogleAnalyticsInteractor googleAnalyticsInteractor = scope.get(GoogleAnalyticsInteractor.class);
        FirebaseAnalyticsTrackingContract firebaseAnalyticsInteractor = scope.get(FirebaseAnalyticsTrackingContract.class);
        InstallInfo installInfo = scope.get(InstallInfo.class);
        DateFormatter analyticsDate = scope.get(DateFormatter.class);
        PromoPolicy paidMigrateInteractor = scope.get(PromoPolicy.class);
        StartApplicationEventStore startApplicationEventPreferences = scope.get(StartApplicationEventStore.class);
        return new StartApplicationEventInteractor(googleAnalyticsInteractor, firebaseAnalyticsInteractor, installInfo,
                analyticsDate, paidMigrateInteractor, startApplicationEventPreferences);
    }

    @Override
    public Scope prepareScope(Scope scope) {
        return scope;
    }

    @Override
    public Object create(Scope scope) {
        return createStartApplicationEventInteractor(scope);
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
