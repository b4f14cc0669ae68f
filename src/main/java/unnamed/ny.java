package unnamed;

import java.util.Map;

public final class ny implements AppsFlyerTrackingContract {
    private boolean enabled;
    private boolean registered;
    private AppsFlyerTrackingContract.ConversionDataListener conversionListener;
    private final nu tracker;
    
    public ny(nu appsFlyerTracker) {
        ckh.h(appsFlyerTracker, "appsFlyerTracker");
        tracker = appsFlyerTracker;
    }

    @Override
    public void trackEvent(AppsFlyerEventData eventData) {
        ckh.h(eventData, "data");
        if (enabled) {
            tracker.trackEvent(eventData);
        }
    }
    
    @Override
    public void setConversionDataListener(final AppsFlyerTrackingContract.ConversionDataListener listener) {
        ckh.h(listener, "listener");
        conversionListener = listener;
    }

    @Override
    public void setTrackingEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
        if (this.enabled && !this.registered) {
            this.registered = true;
            // forwards conversion data to the listener set at that time
            tracker.setConversionDataListener((nu.ConversionCallback)(new nu.ConversionCallback() {
                @Override
                public void onConversionDataReceived(Map<String, String> conversionData) {
                    ckh.h(conversionData, "conversionData");
                    AppsFlyerTrackingContract.ConversionDataListener cl = conversionListener;
                    if (cl != null) {
                        cl.onConversionDataReceived(conversionData);
                    }
                }
            }));
        }
    }

}
