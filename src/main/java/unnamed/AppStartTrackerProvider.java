/*
 * Toothpick factory for StartApplicationEventInteractor: it resolves six dependencies by class
 * from the given scope and passes them to the constructor in its parameter order. The scope is
 * used as given and both annotation queries answer false.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class AppStartTrackerProvider implements Factory {

    /**
     * The local names differ from the type names (PromoPolicy goes to paidMigrateInteractor,
     * StartApplicationEventStore to startApplicationEventPreferences), so match by type when
     * adding or reordering arguments.
     */
    public StartApplicationEventInteractor createStartApplicationEventInteractor(Scope scope) {
        scope = getTargetScope(scope);
        GoogleAnalyticsInteractor googleAnalyticsInteractor = scope.getInstance(GoogleAnalyticsInteractor.class);
        FirebaseAnalyticsTrackingContract firebaseAnalyticsInteractor = scope.getInstance(FirebaseAnalyticsTrackingContract.class);
        InstallInfo installInfo = scope.getInstance(InstallInfo.class);
        DateFormatter analyticsDate = scope.getInstance(DateFormatter.class);
        PromoPolicy paidMigrateInteractor = scope.getInstance(PromoPolicy.class);
        StartApplicationEventStore startApplicationEventPreferences = scope.getInstance(StartApplicationEventStore.class);
        // Argument order must follow the constructor: analytics, Firebase tracking, install info,
        // date formatter, promo policy, then the event store.
        return new StartApplicationEventInteractor(googleAnalyticsInteractor, firebaseAnalyticsInteractor, installInfo,
                analyticsDate, paidMigrateInteractor, startApplicationEventPreferences);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public Object createInstance(Scope scope) {
        return createStartApplicationEventInteractor(scope);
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
