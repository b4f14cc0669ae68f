// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry here
// serves. Nothing is sent anywhere: events and screens are dropped.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
    }
}
