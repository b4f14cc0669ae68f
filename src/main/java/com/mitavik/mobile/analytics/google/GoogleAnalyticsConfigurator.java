package com.mitavik.mobile.analytics.google;

/**
 * Google Analytics configuration supplied by the host application.
 */
public interface GoogleAnalyticsConfigurator {

    int getTrackingId();
}
