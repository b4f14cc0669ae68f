/*
 * Contract with one switch that turns Crashlytics collection on or off.
 */
package com.mitavik.mobile.analytics.crashlytics.interactor;

public interface CrashlyticsInteractor {

    void setCollectionEnabled(boolean enabled);
}
