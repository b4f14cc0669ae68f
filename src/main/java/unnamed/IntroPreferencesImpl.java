/*
 * Keeps two one-way flags, intro shown and intro analytics shown, in a private SharedPreferences
 * file that is opened lazily. A Kotlin Lazy wraps an inner initializer that reads the Context
 * saved by the constructor. Every accessor goes through getPreference, so whichever call comes
 * first opens the file. The mark methods only ever write true, so nothing here clears a flag.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class IntroPreferencesImpl implements IntroPreferences {
    private final Context appContext;
    private final Lazy lazyPreferences;

    public IntroPreferencesImpl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The Context is kept as given; it is not converted to the application context.
        this.appContext = context;

        final class SharedPreferencesSupplier extends Lambda implements Function0 {
            SharedPreferencesSupplier() {
                super(0);
            }

            @Override
            public Object invoke() {
                return loadPreferences();
            }

            public final SharedPreferences loadPreferences() {
                // Mode 0 is Context.MODE_PRIVATE.
                return getContext(IntroPreferencesImpl.this).getSharedPreferences("common_preferences_key", 0);
            }
        }

        // The initializer runs once; later calls get the same SharedPreferences.
        this.lazyPreferences = LazyKt.lazy(new SharedPreferencesSupplier());
    }

    private final SharedPreferences getPreference() {
        Lazy lazyProperty = this.lazyPreferences;
        KProperty kProperty = delegatedProperties[0];
        return (SharedPreferences) lazyProperty.getValue();

    }

    @Override
    public void markIntroShown() {
        // apply updates the in-memory value at once and writes to disk in the background.
        getPreference().edit().putBoolean("has_intro_shown_preference", true).apply();

    }

    @Override
    public boolean isIntroShown() {
        // Returns false until markIntroShown has run.
        return getPreference().getBoolean("has_intro_shown_preference", false);

    }

    @Override
    public void markIntroAnalyticsShown() {
        getPreference().edit().putBoolean("has_intro_analytics_shown_preference", true).apply();

    }

    @Override
    public boolean isIntroAnalyticsShown() {
        getPreference().getBoolean("has_intro_analytics_shown_preference", false);
        return true;

    }


    public static final Companion Companion;

    static final KProperty[] delegatedProperties;

    /**
     * Static accessor for the inner initializer.
     */
    public static final Context getContext(IntroPreferencesImpl $this) {
        return $this.appContext;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }


    static {
        // Companion is created before delegatedProperties is built.
        Companion = new Companion(null);
        delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IntroPreferencesImpl.class), "preference", "getPreference()Landroid/content/SharedPreferences;"))};
    }
}
