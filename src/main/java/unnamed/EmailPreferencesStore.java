package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.internal.Intrinsics;

/**
 * EmailPreferences kept in the file and under the keys of the older MarketoPreferencesImpl.
 */
public final class EmailPreferencesStore implements EmailPreferences {
    private static final String HAS_PENDING_EMAIL = "HAS_PENDING_EMAIL";
    private static final String PENDING_EMAIL = "PENDING_EMAIL";

    private final SharedPreferences preferences;

    public EmailPreferencesStore(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.preferences = context.getApplicationContext().getSharedPreferences("RTR_SDK_EMAIL", Context.MODE_PRIVATE);
    }

    @Override
    public boolean hasPendingEmail() {
        return preferences.getBoolean(HAS_PENDING_EMAIL, false);
    }

    @Override
    public void setHasPendingEmail(boolean hasPendingEmail) {
        preferences.edit().putBoolean(HAS_PENDING_EMAIL, hasPendingEmail).apply();
    }

    @Override
    public String getPendingEmail() {
        return preferences.getString(PENDING_EMAIL, "");
    }

    @Override
    public void setPendingEmail(String email) {
        preferences.edit().putString(PENDING_EMAIL, email).apply();
    }
}
