package unnamed;

/**
 * Counters and times that decide which reminder dialog (rating, e-mail, analytics or ads permit,
 * promo) the app may show. Times are stored as strings of milliseconds, "0" meaning never.
 */
public interface ReminderPreferences {

    boolean hasKeyUsed();

    void setHasKeyUsed(boolean used);

    String getLastRateShowingTime();

    void updateLastRateShowingTime();

    String getLastShownTime();

    void updateLastShownTime();

    String getEmailShownTime();

    void updateEmailShownTime();

    boolean isPromoShown();

    void markPromoShown();

    int getNotesListCount();

    void incrementNotesListCount();

    void resetNotesListCount();

    int getAppSessionCount();

    void incrementAppSessionCount();

    void resetAppSessionCount();

    int getAnalyticsCounter();

    void incrementAnalyticsCounter();

    int getAdsCount();

    void incrementAdsCount();
}
