/*
 * Keeps the reminder flags, counters and times in one private SharedPreferences file. Flags are
 * stored as booleans, counters as ints and times as strings of epoch milliseconds, and small
 * private helpers hold the shared read and write steps. Every write goes through apply, so the
 * in-memory value changes at once and the disk write happens later.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

import java.util.Calendar

class ReminderPreferencesStore(appContext: Context) : ReminderPreferences {

    companion object {
        private const val REMINDER_PREFERENCES_KEY = "reminder_preferences"
        /**
         * The stored key name differs from the constant name; changing the string would orphan
         * values already saved.
         */
        private const val HAS_RATE_USED_KEY = "has_key_used"
        private const val LAST_RATE_SHOWING_KEY = "last_rate_showing_key"
        private const val LAST_SHOWN_KEY = "last_shown_key"
        private const val EMAIL_SHOWN_KEY = "email_shown_key"
        private const val NOTES_LIST_COUNT_KEY = "notes_list_count_key"
        private const val HAS_PROMO_SHOWN_KEY = "has_promo_shown_key"
        private const val APP_SESSION_COUNT_KEY = "app_session_count_key"
        private const val ANALYTICS_COUNTER_KEY = "analytics_counter_key"
        private const val ADS_COUNT_KEY = "ads_count_key"
    }

    /**
     * applicationContext is used so that the store does not keep a passed Activity alive.
     */
    private val preferences: SharedPreferences = appContext.applicationContext.getSharedPreferences(
        REMINDER_PREFERENCES_KEY,
        Context.MODE_PRIVATE
    )

    override fun hasKeyUsed(): Boolean {
        // A flag that was never written reads as false.
        return preferences.getBoolean(HAS_RATE_USED_KEY, false)
    }

    override fun setHasKeyUsed(isUsed: Boolean) {
        preferences.edit().putBoolean(HAS_RATE_USED_KEY, isUsed).apply()
    }

    override fun getLastRateShowingTime(): String = getTime(LAST_RATE_SHOWING_KEY)

    override fun updateLastRateShowingTime() = checkTime(LAST_RATE_SHOWING_KEY)

    override fun getLastShownTime(): String = getTime(LAST_SHOWN_KEY)

    override fun updateLastShownTime() = checkTime(LAST_SHOWN_KEY)

    override fun getEmailShownTime(): String = getTime(EMAIL_SHOWN_KEY)

    override fun updateEmailShownTime() = checkTime(EMAIL_SHOWN_KEY)

    override fun isPromoShown(): Boolean {
        return preferences.getBoolean(HAS_PROMO_SHOWN_KEY, false)
    }

    override fun markPromoShown() {
        preferences.edit().putBoolean(HAS_PROMO_SHOWN_KEY, true).apply()
    }

    override fun incrementNotesListCount() = addCount(NOTES_LIST_COUNT_KEY)

    override fun getNotesListCount(): Int {
        return preferences.getInt(NOTES_LIST_COUNT_KEY, 0)
    }

    override fun resetNotesListCount() = resetCount(NOTES_LIST_COUNT_KEY)

    override fun getAppSessionCount(): Int = preferences.getInt(APP_SESSION_COUNT_KEY, 0)

    override fun incrementAppSessionCount() = addCount(APP_SESSION_COUNT_KEY)

    override fun resetAppSessionCount() = resetCount(APP_SESSION_COUNT_KEY)

    override fun getAnalyticsCounter(): Int = preferences.getInt(ANALYTICS_COUNTER_KEY, 0)

    override fun incrementAnalyticsCounter() = addCount(ANALYTICS_COUNTER_KEY)

    override fun getAdsCount(): Int = preferences.getInt(ADS_COUNT_KEY, 0)

    override fun incrementAdsCount() = addCount(ADS_COUNT_KEY)

    // Times are strings of milliseconds, "0" meaning never
    private fun getTime(key: String): String {
        // getString is nullable as Kotlin sees it, so a null result also falls back to "0".
        return preferences.getString(key, "0") ?: "0"
    }

    private fun checkTime(key: String) {
        // Stores the current time in epoch milliseconds as a decimal string, overwriting any
        // earlier value.
        preferences.edit().putString(key, Calendar.getInstance().timeInMillis.toString()).apply()
    }

    private fun addCount(key: String) {
        // Reads, adds one and writes back: a missing key counts as 0 and becomes 1, and
        // Int.MAX_VALUE would wrap to Int.MIN_VALUE.
        preferences.edit().putInt(key, preferences.getInt(key, 0).plus(other = 1)).apply()
    }

    private fun resetCount(key: String) {
        // Writes 0 rather than removing the key; reads return 0 either way.
        preferences.edit().putInt(key, 0).apply()
    }
}
