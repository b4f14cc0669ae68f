/*
 * Fans analytics calls out to a list of EventTracker instances. Trackers must all be added before
 * activate, which marks the engine initialised, activates each tracker and registers it for
 * activity lifecycle callbacks; later addEventTracker calls throw IllegalStateException. The
 * enabled flag, true by default, gates reportEvent and trackScreen only, while
 * reportViewInAppProducts and reportPurchased are forwarded to every tracker whatever the flag.
 */
package com.sylavan.twinkle.analytics;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsEngine {
    public final static String TAG = "AnalyticsEngine";
    /**
     * Kept in insertion order; each call is forwarded to trackers in the order they were added.
     */
    private final List<EventTracker> mEventTrackers = new ArrayList<>();
    private boolean mInitialized = false;
    private boolean mEnabled = true;

    public AnalyticsEngine() {
    }

    /**
     * Throws once activate has run, because only trackers present at that point are activated and
     * registered.
     */
    public void addEventTracker(@NonNull EventTracker eventTracker) {
        if (mInitialized) {
            throw new IllegalStateException("You must provide all EventTrackers before initialization");
        }
        mEventTrackers.add(eventTracker);
    }

    public void activate(Application application, boolean debug) {
        mInitialized = true;
        for (EventTracker tracker : mEventTrackers) {
            tracker.activate(application, debug);
            application.registerActivityLifecycleCallbacks(tracker);
        }
    }


    /**
     * Takes effect on the next report call; the trackers themselves are not told about the change.
     */
    public void setEnabled(boolean enabled) {
        Log.d(TAG, "AnalyticsEngine enabled = " + enabled);
        mEnabled = enabled;
    }

    public void reportEvent(@NonNull String category, @NonNull String action, @Nullable String label) {
        if (mEnabled) {
            for (EventTracker tracker : mEventTrackers) {
                tracker.reportEvent(category, action, label);
            }
        }
    }

    public void reportEvent(@NonNull String category, @NonNull String action, @Nullable String label, long value) {
        if (mEnabled) {
            for (EventTracker tracker : mEventTrackers) {
                tracker.reportEvent(category, action, label, value);
            }
        }
    }

    public void reportViewInAppProducts(@NonNull List<ProductInfo> products) {
        for (EventTracker tracker : mEventTrackers) {
            tracker.reportViewInAppProducts(products);
        }
    }

    public void trackScreen(@NonNull String screen) {
        if (mEnabled) {
            for (EventTracker tracker : mEventTrackers) {
                tracker.trackScreen(screen);
            }
        }
    }

    public void reportPurchased(@NonNull Transaction transaction) {
        for (EventTracker tracker : mEventTrackers) {
            tracker.reportPurchased(transaction);
        }
    }
}
