/*
 * Kotlin no-argument function that opens the private START_APPLICATION_EVENT_PREFERENCES file from
 * the Context it holds. StartApplicationEventStore wraps it in a Lazy, so the file is opened once,
 * on first use.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PreferencesSupplier extends Lambda implements Function0 {
    final Context context;

    PreferencesSupplier(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public Object invoke() {
        return loadPreferences();
    }

    public final SharedPreferences loadPreferences() {
        return context.getSharedPreferences("START_APPLICATION_EVENT_PREFERENCES", Context.MODE_PRIVATE);
    }
}
