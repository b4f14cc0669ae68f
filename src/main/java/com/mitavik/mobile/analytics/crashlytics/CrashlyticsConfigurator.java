package com.mitavik.mobile.analytics.crashlytics;

/**
 * Crashlytics configuration supplied by the host application.
 */
public interface CrashlyticsConfigurator {

    boolean isEnabled();
}
