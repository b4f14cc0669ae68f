/*
 * Stores consent choices in a private SharedPreferences file that a Kotlin Lazy opens on first use
 * through PreferencesInitializer. Every getter and setter goes through getPreferences, so the file
 * is not opened until a value is read or written. The accepted version is one int: 2 means
 * current, 1 means previous, and a missing key reads as 0, which matches neither. Writes use
 * apply, which updates memory at once and writes to disk in the background.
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

public final class ConsentPreferencesImpl implements ConsentPreferences {
    private final Context context;
    private final Lazy preferences;
    static final KProperty[] properties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConsentPreferencesImpl.class), "preferences", "getPreferences()Landroid/content/SharedPreferences;"))};
    /**
     * Companion factory that builds an instance from a non-null Context.
     */
    public static final Factory Companion = new Factory((DefaultConstructorMarker) null);

    /**
     * Runs at most once, on the first getPreferences call, and opens the file for this instance's
     * context.
     */
    private final class PreferencesInitializer extends Lambda implements Function0 {
        PreferencesInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            return createPreferences();
        }

        public final SharedPreferences createPreferences() {
            return ConsentPreferencesImpl.this.openPreferences(ConsentPreferencesImpl.this.context);
        }
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ConsentPreferencesImpl create(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new ConsentPreferencesImpl(context);
        }
    }

    public ConsentPreferencesImpl(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        // Only the initializer is stored here, and the file is opened on first access.
        this.preferences = LazyKt.lazy((Function0) new PreferencesInitializer());
    }

    private final SharedPreferences getPreferences() {
        Lazy lazyProperty = this.preferences;
        KProperty property = properties[0];
        return (SharedPreferences) lazyProperty.getValue();
    }

    private final SharedPreferences openPreferences(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("GdprPreferencesImpl.xml", 0);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }

    @Override
    public void setAnalyticsEnabled(boolean enabled) {
        getPreferences().edit().putBoolean("ANALYTICS_ENABLED", enabled).apply();
    }

    @Override
    public void setAdsEnabled(boolean enabled) {
        getPreferences().edit().putBoolean("ADS_ENABLED_key", enabled).apply();
    }

    @Override
    public boolean isCurrentVersionAccepted() {
        // With the key unset, getInt returns 0, so a fresh install counts as neither current nor
        // previous.
        return getPreferences().getInt("CURRENT_ACCEPTED_VERSION", 0) == 2;
    }

    @Override
    public void markCurrentVersionAccepted() {
        // Sets the version to 2, which makes isCurrentVersionAccepted true and
        // isPreviousVersionAccepted false.
        getPreferences().edit().putInt("CURRENT_ACCEPTED_VERSION", 2).apply();
    }

    @Override
    public boolean isAnalyticsEnabled() {
        // Analytics reads as off when nothing has been stored.
        return getPreferences().getBoolean("ANALYTICS_ENABLED", false);
    }

    @Override
    public boolean isAdsEnabled() {
        // Unlike analytics, ads read as enabled when nothing has been stored.
        return getPreferences().getBoolean("ADS_ENABLED_key", true);
    }

    @Override
    public boolean isPreviousVersionAccepted() {
        return getPreferences().getInt("CURRENT_ACCEPTED_VERSION", 0) == 1;
    }

    /**
     * Static accessor that lets code outside the instance reach the private context field.
     */
    public static final Context getContext(ConsentPreferencesImpl impl) {
        return impl.context;
    }

    /**
     * Static entry point to the private openPreferences method.
     */
    public static final SharedPreferences getPreferencesFor(ConsentPreferencesImpl impl, Context context) {
        return impl.openPreferences(context);
    }
}
