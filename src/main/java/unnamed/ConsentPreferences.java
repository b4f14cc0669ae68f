/*
 * Stored consent state: the ads and analytics flags, plus which consent version the user has
 * accepted.
 */
package unnamed;

public interface ConsentPreferences {
    boolean isAdsEnabled();

    boolean isAnalyticsEnabled();

    boolean isCurrentVersionAccepted();

    boolean isPreviousVersionAccepted();

    void markCurrentVersionAccepted();

    void setAdsEnabled(boolean enabled);

    void setAnalyticsEnabled(boolean enabled);
}
