/*
 * Persists the promocode attempt counter and a promocode time value in a private SharedPreferences
 * file. The preferences are opened lazily on first use from the stored Context, and every accessor
 * goes through getPreferences, so the counter and the time share that one file. Writes use apply,
 * which updates the in-memory values at once and saves to disk in the background.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class PromocodeAttemptStorage implements PromocodeAttemptStore {
    static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PromocodeAttemptStorage.class), "preferences", "getPreferences()Landroid/content/SharedPreferences;"))};
    public static final PromocodeAttemptStorageCompanion Companion = new PromocodeAttemptStorageCompanion(null);
    private final Context context;
    /**
     * Lazy holder for the preferences; opening them is deferred until the first read or write.
     */
    private final Lazy preferences$delegate;

    public static final class PromocodeAttemptStorageCompanion {
        private PromocodeAttemptStorageCompanion() {
        }

        public PromocodeAttemptStorageCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public PromocodeAttemptStorage(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        // Initializer for the lazy preferences, opening the file
        // "promocode_attempt_preferences_tag" in private mode (0).
        final class PreferencesProvider extends Lambda implements Function0 {
            PreferencesProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                return getPreferences();
            }

            public final SharedPreferences getPreferences() {
                return PromocodeAttemptStorage.getContext(PromocodeAttemptStorage.this).getSharedPreferences("promocode_attempt_preferences_tag", 0);
            }
        }

        this.preferences$delegate = LazyKt.lazy((Function0) new PreferencesProvider());
    }

    /**
     * Static accessor that lets the nested initializer reach the private context field.
     */
    public static final Context getContext(PromocodeAttemptStorage storage) {
        return storage.context;
    }

    private final SharedPreferences getPreferences() {
        Lazy lazyProperty = this.preferences$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (SharedPreferences) lazyProperty.getValue();
    }

    @Override
    public void incrementAttemptCounter() {
        // Reads the current counter and writes it back plus one; a stored 2 becomes 3, and a
        // missing key counts as 0, so the first increment stores 1.
        getPreferences().edit().putInt("promocode_attempt_counter_key", getAttemptCounter() + 1).apply();
    }

    @Override
    public void resetAttemptCounter() {
        // Writes an explicit 0 rather than removing the key; either way getAttemptCounter returns
        // 0 afterwards.
        getPreferences().edit().putInt("promocode_attempt_counter_key", 0).apply();
    }

    @Override
    public int getAttemptCounter() {
        // A counter that was never written reads as 0.
        return getPreferences().getInt("promocode_attempt_counter_key", 0);
    }

    @Override
    public long getPromocodeTime() {
        // Returns 0 when no time has been stored yet.
        return getPreferences().getLong("promocode_time_key", 0L);
    }

    @Override
    public void setPromocodeTime(long promocodeTime) {
        // The caller's value is stored as given; no unit conversion happens here.
        getPreferences().edit().putLong("promocode_time_key", promocodeTime).apply();
    }
}
