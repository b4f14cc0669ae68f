/*
 * The promo server settings that the premium configuration hands to the promo-code client:
 * getCountLimit picks the server (0 the production one, 1-3 the test ones, 4 the address in
 * getDefaultTag). Both are read from the "PROMO_SERVER_PREFERENCES" file only in debug mode, as
 * DebugPreferences' test translation address is; outside it the production server is used.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultLanguageSettings {
    private final SharedPreferences preferences;
    private final DebugPreferences debugPreferences;

    public DefaultLanguageSettings(Context context, DebugPreferences debugPreferences) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.preferences = context.getSharedPreferences("PROMO_SERVER_PREFERENCES", 0);
        this.debugPreferences = debugPreferences;
    }

    public final int getCountLimit() {
        return debugPreferences.isDebugEnabled() ? preferences.getInt("promo_server", 0) : 0;
    }

    public final String getDefaultTag() {
        return debugPreferences.isDebugEnabled() ? preferences.getString("promo_server_url", "") : "";
    }
}
