package com.mitavik.mobile.analytics.appsflyer;

/**
 * AppsFlyer configuration supplied by the host application.
 */
public interface AppsFlyerConfigurator {

    String getSdkKey();

    boolean isEnabled();
}
