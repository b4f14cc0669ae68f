/*
 * Remembers whether the app installation has been reported, as one boolean in a private
 * SharedPreferences file. A PreferencesSupplier opens the file lazily on the first read or write,
 * and the file is reused after that. markInstallationReported only ever sets true, so once marked,
 * the flag stays set.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class StartApplicationEventStore {

    static final KProperty[] delegatedProperties;
    public static final Companion Companion;
    private final Lazy lazyPreferences;

    public StartApplicationEventStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Only the initializer is built here; the context is kept inside the PreferencesSupplier.
        this.lazyPreferences = LazyKt.lazy(new PreferencesSupplier(context));
    }

    private final SharedPreferences getSharedPreferences() {
        Lazy lazyProperty = this.lazyPreferences;
        KProperty kProperty = delegatedProperties[0];
        return (SharedPreferences) lazyProperty.getValue();

    }

    public final boolean wasInstallationReported() {
        // Returns false until markInstallationReported has run.
        return getSharedPreferences().getBoolean("INSTALLATION_REPORTED_KEY", false);

    }

    public final void markInstallationReported() {
        // apply makes the change visible in memory at once and writes it to disk in the
        // background.
        getSharedPreferences().edit().putBoolean("INSTALLATION_REPORTED_KEY", true).apply();

    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }


    static {
        // Static setup builds the property metadata before creating Companion.
        delegatedProperties =
                new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StartApplicationEventStore.class), "sharedPreferences", "getSharedPreferences()Landroid/content/SharedPreferences;"))};
        Companion = new Companion(null);
    }
}
