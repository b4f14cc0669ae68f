/*
 * Operations for sending AppsFlyer events, receiving conversion data through a listener, and
 * switching tracking on or off.
 */
package unnamed;

import java.util.Map;

public interface AppsFlyerTrackingContract {
    void trackEvent(
        AppsFlyerEventData eventData
    );

    void setConversionDataListener(
        AppsFlyerTrackingContract.ConversionDataListener listener
    );

    void setTrackingEnabled(
        boolean isEnabled
    );
    
    public interface ConversionDataListener {
        void onConversionDataReceived(Map<String, String> conversionData);
    }
}
