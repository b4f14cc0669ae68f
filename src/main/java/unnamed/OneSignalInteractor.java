/*
 * Entry point for opt-in changes, which po implements to start and configure push.
 */
package unnamed;

public interface OneSignalInteractor {
    void onOptInChanged(boolean optedIn, boolean initial);
}
