/*
 * Application object of the full build. It records itself in a static field for global access and
 * creates one Google Analytics tracker on first request. After the base setup it installs
 * NullFeatureLimiter, which calls unlimitFeatures on every registered and future Limitable.
 */
package com.mitavik.mobile.textgrabber.full;

import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.mitavik.mobile.textgrabber.licensing.LicenseUtils;
import com.mitavik.mobile.textgrabber.licensing.NullFeatureLimiter;

public class TextGrabberApplication extends com.mitavik.mobile.textgrabber.TextGrabberApplication {
    private static final String TAG = TextGrabberApplication.class.getName();
    /**
     * Null until onCreate runs.
     */
    private static TextGrabberApplication sInstance;
    private Tracker mGoogleAnalyticsTracker;

    public static TextGrabberApplication getInstance() {
        return sInstance;
    }

    /**
     * Synchronized so that concurrent first calls build only one tracker.
     */
    public synchronized Tracker getGoogleAnalyticsTracker() {
        if (mGoogleAnalyticsTracker == null) {
            mGoogleAnalyticsTracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.analytics_release);
        }
        return mGoogleAnalyticsTracker;
    }

    @Override
    public void onCreate() {
        Log.v(TAG, "onCreate()");
        // Assigned before super.onCreate(), so getInstance() already works during base
        // initialization.
        sInstance = this;

        super.onCreate();

        // no displayed features limiting
        LicenseUtils.setFeatureLimiter(new NullFeatureLimiter());
    }

    @Override
    public void onTerminate() {
        Log.v(TAG, "onDestroy()");

        super.onTerminate();
    }
}
