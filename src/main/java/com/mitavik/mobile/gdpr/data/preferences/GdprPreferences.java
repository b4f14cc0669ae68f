/*
 * Exposes stored consent state. The ads and analytics flags are read-only here, while the accepted
 * and shown flags can be both read and written.
 */
package com.mitavik.mobile.gdpr.data.preferences;

public interface GdprPreferences {

    boolean isAdsAllowed();

    boolean isAnalyticsAllowed();

    boolean isAccepted();

    void setAccepted(boolean accepted);

    void reset();

    boolean isShown();

    void setShown(boolean isShown);
}
