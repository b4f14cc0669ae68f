/*
 * Contract for Firebase Analytics: it reports screens and events through parameter objects and
 * switches tracking on or off.
 */
package com.mitavik.mobile.analytics.firebase.interactor;

public interface FirebaseAnalyticsInteractor {

    void trackScreen(FirebaseAnalyticsScreenParameter screenParameter);

    void trackEvent(FirebaseAnalyticsEventParameter eventParameter);

    void setEnabled(boolean enabled);
}
