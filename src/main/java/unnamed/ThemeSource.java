/*
 * Supplies the configuration resource id that ox hands to GoogleAnalytics.newTracker.
 */
package unnamed;

public interface ThemeSource {
    int getTrackingId();
}
