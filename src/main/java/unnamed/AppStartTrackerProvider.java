package unnamed;

import toothpick.Scope;

public final class AppStartTrackerProvider implements ComponentFactory {

    public StartApplicationEventInteractor createStartApplicationEventInteractor(Scope scope) {
        scope = prepareScope(scope);
        GoogleAnalyticsInteractor googleAnalyticsInteractor = scope.getInstance(GoogleAnalyticsInteractor.class);
        FirebaseAnalyticsTrackingContract firebaseAnalyticsInteractor = scope.getInstance(FirebaseAnalyticsTrackingContract.class);
        InstallInfo installInfo = scope.getInstance(InstallInfo.class);
        DateFormatter analyticsDate = scope.getInstance(DateFormatter.class);
        PromoPolicy paidMigrateInteractor = scope.getInstance(PromoPolicy.class);
        StartApplicationEventStore startApplicationEventPreferences = scope.getInstance(StartApplicationEventStore.class);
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
