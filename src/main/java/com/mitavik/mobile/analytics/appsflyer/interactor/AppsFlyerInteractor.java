/*
 * Contract for sending events to AppsFlyer, switching its tracking on or off, and registering a
 * callback for conversion data.
 */
package com.mitavik.mobile.analytics.appsflyer.interactor;

import com.mitavik.mobile.analytics.appsflyer.data.AfEventData;

import java.util.Map;

public interface AppsFlyerInteractor {

    void trackEvent(AfEventData eventData);

    void setConversionDataListener(ConversionDataListener listener);

    void setTrackingEnabled(boolean enabled);

    /**
     * Conversion values are typed with a wildcard, so receivers must check or cast each entry.
     */
    interface ConversionDataListener {
        void onConversionDataReceived(Map<String, ?> data);
    }
}
