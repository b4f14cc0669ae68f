/*
 * Entry point for opt-in changes, which OneSignalInteractorImpl implements to start and configure push.
 */
package unnamed;

public interface OneSignalInteractor {
    void onOptInChanged(boolean optedIn, boolean initial);
}
