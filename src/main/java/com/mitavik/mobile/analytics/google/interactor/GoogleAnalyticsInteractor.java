/*
 * Contract for Google Analytics event tracking, with a String tracking id that can be read and
 * set, and an on/off switch.
 */
package com.mitavik.mobile.analytics.google.interactor;

import com.mitavik.mobile.analytics.google.data.GaEventData;

public interface GoogleAnalyticsInteractor {

    void trackEvent(GaEventData eventData);

    void setTrackingId(String id);

    String getTrackingId();

    void setEnabled(boolean enabled);
}
