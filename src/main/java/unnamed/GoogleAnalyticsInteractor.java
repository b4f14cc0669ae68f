/*
 * Contract that GoogleAnalyticsInteractorImpl implements to gate GoogleAnalyticsTracker's analytics calls behind an enabled flag.
 */
package unnamed;

public interface GoogleAnalyticsInteractor {
    void setEnabled(boolean enabled);

    void sendEvent(GoogleAnalyticsEvent data);

    String getClientId();

    void trackScreen(String screenName);
}
