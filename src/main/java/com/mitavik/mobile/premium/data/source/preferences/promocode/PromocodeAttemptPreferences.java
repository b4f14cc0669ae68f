/*
 * Tracks promocode entry attempts with a counter that can be incremented and reset, plus the last
 * attempt time.
 */
package com.mitavik.mobile.premium.data.source.preferences.promocode;

public interface PromocodeAttemptPreferences {

    int getAttemptCount();

    void incrementAttempts();

    void resetAttempts();

    long getLastAttemptTime();

    void setLastAttemptTime(long timestamp);
}
