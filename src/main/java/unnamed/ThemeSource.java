/*
 * Supplies the configuration resource id that GoogleAnalyticsTracker hands to GoogleAnalytics.newTracker.
 */
package unnamed;

public interface ThemeSource {
    int getTrackingId();
}
