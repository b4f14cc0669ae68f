/*
 * Toothpick bindings that make FirebaseAnalyticsTracker, and FirebaseAnalyticsInteractorImpl as
 * the tracking contract, one instance per scope.
 */
package unnamed;

import toothpick.config.Module;

public final class FirebaseAnalyticsModule extends Module {
    
    public FirebaseAnalyticsModule() {
        bind(FirebaseAnalyticsTracker.class).singletonInScope();
        bind(FirebaseAnalyticsTrackingContract.class).to(FirebaseAnalyticsInteractorImpl.class).singletonInScope();
    }
}
