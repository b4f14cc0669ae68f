package com.mitavik.mobile.analytics.onesignal.interactor;

import android.content.Intent;

public interface OneSignalInteractor {

    void setSubscription(boolean enabled, boolean needToAskConsent);

    boolean handleIntent(Intent intent);

    /**
     * Called when data can be sent.
     */
    void onScheduled();
}
