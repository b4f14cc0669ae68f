/*
 * Stores a pending email, a separate pending flag and a per-install UUID in one private
 * SharedPreferences file, opened through the application context on first access. The email and
 * the flag are written independently, so callers set both.
 */
package unnamed

import android.content.Context

import java.util.UUID

import kotlin.LazyThreadSafetyMode

class EmailPreferencesStore(context: Context) : EmailPreferences {

    private companion object {
        private const val PREFERENCES_FILE = "RTR_SDK_EMAIL"
        private const val HAS_PENDING_EMAIL = "HAS_PENDING_EMAIL"
        private const val PENDING_EMAIL = "PENDING_EMAIL"
        private const val UNIQUE_APP_ID = "UNIQUE_APP_ID"
    }

    override fun setPendingEmail(email: String) {
        preferences.edit().putString(PENDING_EMAIL, email).apply()
    }

    override fun getPendingEmail(): String {
        // Returns an empty string when no email is stored, never null.
        return preferences.getString(PENDING_EMAIL, "") ?: ""
    }

    override fun hasPendingEmail(): Boolean {
        return preferences.getBoolean(HAS_PENDING_EMAIL, false)
    }

    override fun setHasPendingEmail(subscribed: Boolean) {
        preferences.edit().putBoolean(HAS_PENDING_EMAIL, subscribed).apply()
    }

    fun getDeviceUuid(): UUID {
        val uniqueAppId = preferences.getString(UNIQUE_APP_ID, null)
        // The first call generates and saves a random UUID; apply() updates the in-memory values
        // at once, so later calls return the same id.
        if (uniqueAppId == null) {
            val uuid = UUID.randomUUID()
            preferences.edit().putString(UNIQUE_APP_ID, uuid.toString()).apply()
            return uuid
        } else {
            // A stored value that is not a valid UUID makes fromString throw
            // IllegalArgumentException.
            return UUID.fromString(uniqueAppId)
        }
    }

    private val preferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        context.applicationContext.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE)
    }
}
