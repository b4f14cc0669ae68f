/*
 * Single operation that turns Crashlytics tracking on or off.
 */
package unnamed;

public interface CrashlyticsTrackingContract {
    void setTrackingEnabled(boolean isEnabled);
}
