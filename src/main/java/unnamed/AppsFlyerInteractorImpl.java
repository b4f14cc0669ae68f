/*
 * Gates AppsFlyer event tracking behind an enabled flag and relays conversion data from
 * AppsFlyerTracker to a replaceable listener. Events passed to trackEvent reach the tracker only
 * while enabled is true, and it starts false. The first setTrackingEnabled(true) registers one
 * callback with the tracker. That callback reads conversionListener on each delivery, so the
 * listener may be set before or after enabling.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class AppsFlyerInteractorImpl implements AppsFlyerTrackingContract {
    private boolean enabled;
    /**
     * Ensures the tracker callback is registered at most once, however often tracking is toggled.
     */
    private boolean registered;
    private AppsFlyerTrackingContract.ConversionDataListener conversionListener;
    private final AppsFlyerTracker tracker;
    
    public AppsFlyerInteractorImpl(AppsFlyerTracker appsFlyerTracker) {
        Intrinsics.checkParameterIsNotNull(appsFlyerTracker, "appsFlyerTracker");
        tracker = appsFlyerTracker;
    }

    @Override
    public void trackEvent(AppsFlyerEventData eventData) {
        Intrinsics.checkParameterIsNotNull(eventData, "data");
        if (enabled) {
            tracker.trackEvent(eventData);
        }
    }
    
    @Override
    public void setConversionDataListener(final AppsFlyerTrackingContract.ConversionDataListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        conversionListener = listener;
    }

    @Override
    public void setTrackingEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
        // Turning tracking off later leaves the registered callback in place, so conversion data
        // still reaches the listener.
        if (this.enabled && !this.registered) {
            this.registered = true;
            // forwards conversion data to the listener set at that time
            tracker.setConversionDataListener((AppsFlyerTracker.ConversionCallback)(new AppsFlyerTracker.ConversionCallback() {
                @Override
                public void onConversionDataReceived(Map<String, String> conversionData) {
                    Intrinsics.checkParameterIsNotNull(conversionData, "conversionData");
                    // Copied to a local so the null check and the call see the same listener.
                    AppsFlyerTrackingContract.ConversionDataListener cl = conversionListener;
                    if (cl != null) {
                        cl.onConversionDataReceived(conversionData);
                    }
                }
            }));
        }
    }

}
