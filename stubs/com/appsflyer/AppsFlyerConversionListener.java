// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk), which no registry here serves.
// Callbacks for install attribution. The app has two generations of listeners, written for the
// older and the newer callback names, so each callback does nothing unless a listener overrides it.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {

    default void onInstallConversionDataLoaded(Map<String, String> conversionData) {
    }

    default void onConversionDataSuccess(Map<String, Object> conversionData) {
    }

    default void onConversionDataFail(String errorMessage) {
    }

    default void onAppOpenAttribution(Map<String, String> conversionData) {
    }

    default void onAttributionFailure(String errorMessage) {
    }
}
