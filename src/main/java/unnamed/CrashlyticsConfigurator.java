/*
 * Tells whether Crashlytics reporting is allowed to start.
 */
package unnamed;

public interface CrashlyticsConfigurator {
    boolean isEnabled();
}
