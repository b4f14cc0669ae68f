package com.mitavik.mobile.analytics.onesignal;

/**
 * OneSignal configuration supplied by the host application.
 */
public interface OneSignalConfigurator {

    String getAppId();

    boolean isEnabled();
}
