package com.sylavan.twinkle.analytics;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

public interface EventTracker extends Application.ActivityLifecycleCallbacks {

    /**
     * Initialize and activate this reporter.
     */
    void activate(Application application, boolean enableLogging);

    /**
     * Tracks a screen name.
     */
    void trackScreen(@NonNull String screenName);

    /**
     * The user has seen given products in-app.
     */
    void reportViewInAppProducts(@NonNull List<ProductInfo> products);

    /**
     * The user has purchased some thing.
     */
    void reportPurchased(@NonNull Transaction transaction);

    /**
     * The user performed some event.
     */
    void reportEvent(@NonNull String category, @NonNull String action, @Nullable String label);

    void reportEvent(@NonNull String category, @NonNull String action, @Nullable String label, long value);
}
