/*
 * Forwards Firebase events and screen views to FirebaseAnalyticsTracker only while enabled, which
 * starts false. Each enable switch is also passed on to the tracker's collection setting.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FirebaseAnalyticsInteractorImpl implements FirebaseAnalyticsTrackingContract {
    private boolean enabled;
    private final FirebaseAnalyticsTracker tracker;
    
    public FirebaseAnalyticsInteractorImpl(FirebaseAnalyticsTracker firebaseAnalyticsTracker) {
        Intrinsics.checkParameterIsNotNull(firebaseAnalyticsTracker, "firebaseAnalyticsTracker");
        this.tracker = firebaseAnalyticsTracker;
    }

    @Override
    public void trackEvent(FirebaseAnalyticsEvent eventData) {
        Intrinsics.checkParameterIsNotNull(eventData, "data");
        if (enabled) {
            tracker.logEvent(eventData);
        }
    }

    @Override
    public void trackScreen(FirebaseScreenParameter screenData) {
        Intrinsics.checkParameterIsNotNull(screenData, "data");
        if (enabled) {
            tracker.logScreen(screenData);
        }
    }

    @Override
    public void setTrackingEnabled(boolean isEnabled) {
        // The flag is stored before the tracker call, and that call creates the FirebaseAnalytics
        // instance if it does not exist yet.
        this.enabled = isEnabled;
        tracker.setAnalyticsEnabled(isEnabled);
    }
}
