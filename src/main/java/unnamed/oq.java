package unnamed;

public final class oq implements FirebaseAnalyticsTrackingContract {
    private boolean enabled;
    private final ol tracker;
    
    public oq(ol firebaseAnalyticsTracker) {
        ckh.h(firebaseAnalyticsTracker, "firebaseAnalyticsTracker");
        this.tracker = firebaseAnalyticsTracker;
    }

    @Override
    public void trackEvent(FirebaseAnalyticsEvent eventData) {
        ckh.h(eventData, "data");
        if (enabled) {
            tracker.logEvent(eventData);
        }
    }

    @Override
    public void trackScreen(FirebaseScreenParameter screenData) {
        ckh.h(screenData, "data");
        if (enabled) {
            tracker.logScreen(screenData);
        }
    }

    @Override
    public void setTrackingEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
        tracker.setAnalyticsEnabled(isEnabled);
    }
}
