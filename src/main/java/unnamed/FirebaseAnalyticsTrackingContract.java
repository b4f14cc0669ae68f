/*
 * Operations for logging Firebase events and screens and for toggling tracking.
 */
package unnamed;

public interface FirebaseAnalyticsTrackingContract {
    void trackEvent(
        FirebaseAnalyticsEvent eventData
    );
    void trackScreen(
        FirebaseScreenParameter screenData
    );
    void setTrackingEnabled(
        boolean isEnabled
    );
}
