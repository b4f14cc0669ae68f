package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.internal.Intrinsics;

/**
 * ReminderPreferences kept in the "reminder_preferences" file, under the keys of the older
 * ReminderPreferencesImpl where the two share a value.
 */
public final class ReminderPreferencesStore implements ReminderPreferences {
    private static final String HAS_KEY_USED_KEY = "has_key_used";
    private static final String LAST_RATE_SHOWING_KEY = "last_rate_showing_key";
    private static final String LAST_SHOWN_KEY = "last_shown_key";
    private static final String EMAIL_SHOWN_KEY = "email_shown_key";
    private static final String HAS_PROMO_SHOWN_KEY = "has_promo_shown_key";
    private static final String NOTES_LIST_COUNT_KEY = "notes_list_count_key";
    private static final String APP_SESSION_COUNT_KEY = "app_session_count_key";
    private static final String ANALYTICS_COUNTER_KEY = "analytics_counter_key";
    private static final String ADS_COUNT_KEY = "ads_count_key";

    private final SharedPreferences preferences;

    public ReminderPreferencesStore(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.preferences = context.getApplicationContext().getSharedPreferences("reminder_preferences", Context.MODE_PRIVATE);
    }

    private String now() {
        return String.valueOf(System.currentTimeMillis());
    }

    private void increment(String key) {
        preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).apply();
    }

    @Override
    public boolean hasKeyUsed() {
        return preferences.getBoolean(HAS_KEY_USED_KEY, false);
    }

    @Override
    public void setHasKeyUsed(boolean used) {
        preferences.edit().putBoolean(HAS_KEY_USED_KEY, used).apply();
    }

    @Override
    public String getLastRateShowingTime() {
        return preferences.getString(LAST_RATE_SHOWING_KEY, "0");
    }

    @Override
    public void updateLastRateShowingTime() {
        preferences.edit().putString(LAST_RATE_SHOWING_KEY, now()).apply();
    }

    @Override
    public String getLastShownTime() {
        return preferences.getString(LAST_SHOWN_KEY, "0");
    }

    @Override
    public void updateLastShownTime() {
        preferences.edit().putString(LAST_SHOWN_KEY, now()).apply();
    }

    @Override
    public String getEmailShownTime() {
        return preferences.getString(EMAIL_SHOWN_KEY, "0");
    }

    @Override
    public void updateEmailShownTime() {
        preferences.edit().putString(EMAIL_SHOWN_KEY, now()).apply();
    }

    @Override
    public boolean isPromoShown() {
        return preferences.getBoolean(HAS_PROMO_SHOWN_KEY, false);
    }

    @Override
    public void markPromoShown() {
        preferences.edit().putBoolean(HAS_PROMO_SHOWN_KEY, true).apply();
    }

    @Override
    public int getNotesListCount() {
        return preferences.getInt(NOTES_LIST_COUNT_KEY, 0);
    }

    @Override
    public void incrementNotesListCount() {
        increment(NOTES_LIST_COUNT_KEY);
    }

    @Override
    public void resetNotesListCount() {
        preferences.edit().putInt(NOTES_LIST_COUNT_KEY, 0).apply();
    }

    @Override
    public int getAppSessionCount() {
        return preferences.getInt(APP_SESSION_COUNT_KEY, 0);
    }

    @Override
    public void incrementAppSessionCount() {
        increment(APP_SESSION_COUNT_KEY);
    }

    @Override
    public void resetAppSessionCount() {
        preferences.edit().putInt(APP_SESSION_COUNT_KEY, 0).apply();
    }

    @Override
    public int getAnalyticsCounter() {
        return preferences.getInt(ANALYTICS_COUNTER_KEY, 0);
    }

    @Override
    public void incrementAnalyticsCounter() {
        increment(ANALYTICS_COUNTER_KEY);
    }

    @Override
    public int getAdsCount() {
        return preferences.getInt(ADS_COUNT_KEY, 0);
    }

    @Override
    public void incrementAdsCount() {
        increment(ADS_COUNT_KEY);
    }
}
