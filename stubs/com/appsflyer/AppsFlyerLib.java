// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk), which no registry here serves.
// No attribution server can be reached: tracking calls send nothing and no conversion data ever
// arrives, so registered listeners are not called.
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void setDebugLog(boolean enabled) {
    }

    public void init(String devKey, AppsFlyerConversionListener listener, Context context) {
    }

    public void start(Application application, String devKey) {
    }

    public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }
}
