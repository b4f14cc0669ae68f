/*
 * Holds developer-only settings in a private preferences file that is opened on first access
 * through a Kotlin lazy delegate. Every getter and setter except isDebugEnabled first calls
 * ensureDebugEnabled, which throws IllegalStateException unless debugEnabled is set.
 * isGdprReminderModeSet gets that check through getGdprReminderMode. Setters persist with apply,
 * and getters fall back to per-key defaults when a key was never written.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Настройки, используемые при разработке.
 * Доступ к некоторым методам осуществляется только в режиме debug приложения.
 */
public final class DebugPreferences {
    private final Context context;
    /**
     * Opens the file on the first getSharedPreferences call and caches it, so later reads reuse
     * the same SharedPreferences object.
     */
    private final Lazy sharedPreferencesLazy = LazyKt.lazy(new Function0() {
        final public SharedPreferences getSharedPreferences() {

            // Mode 0 is Context.MODE_PRIVATE. The anonymous class reads the private context field
            // through the static accessor defined below.
            return access$getContext$sp(DebugPreferences.this).getSharedPreferences("DEBUG_PREFERENCES_FILE", 0);
        }

        @Override
        public Object invoke() {
            return getSharedPreferences();
        }
    });
    /**
     * The flag that ensureDebugEnabled checks and isDebugEnabled returns; it starts as false.
     */
    private boolean debugEnabled;

    /**
     * Returns the lazily opened file. The property descriptor fetched here is not used to obtain
     * the value.
     */
    private SharedPreferences getSharedPreferences() {
        Lazy lazy = this.sharedPreferencesLazy;
        KProperty property = propertyDelegates[0];
        return (SharedPreferences) lazy.getValue();
    }

    /**
     * Guard called at the start of debug accessors, so a call made while the flag is false throws
     * before any read or write.
     */
    private void ensureDebugEnabled() {
        if (!debugEnabled) {
            throw new IllegalStateException("Использование debug параметров вне debug режима!");
        }
    }

    /**
     * Null is rejected by the Kotlin intrinsic. An empty string returns early and keeps the stored
     * URL, but only after the debug check, so an empty URL still throws when the flag is false.
     */
    public final void setTestTranslateServerUrl(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        this.ensureDebugEnabled();
        if (url.length() == 0) {
            return;
        }

        // apply updates the in-memory preferences at once and writes to disk asynchronously, so a
        // read right after this call sees the new value.
        this.getSharedPreferences().edit().putString("test_translate_server_url", url).apply();
    }

    public final void setTestTranslateServerEnabled(boolean enable) {
        this.ensureDebugEnabled();
        this.getSharedPreferences().edit().putBoolean("is_test_translate_server_enabled", enable).apply();
    }

    public final void setHandsetOrientationLock(boolean value) {
        this.ensureDebugEnabled();
        this.getSharedPreferences().edit().putBoolean("HANDSET_ORIENTATION_LOCK", value).apply();
    }

    public final void setDebugPremiumEnabled(boolean value) {
        this.ensureDebugEnabled();
        this.getSharedPreferences().edit().putBoolean("is_debug_premium_enabled", value).apply();
    }

    public final void setGdprReminderEnabled(boolean value) {
        this.ensureDebugEnabled();
        getSharedPreferences().edit().putBoolean(
                "is_gdpr_reminder_enabled", value
        ).apply();
    }

    public final void setGdprReminderMode(int mode) {
        this.ensureDebugEnabled();
        this.getSharedPreferences().edit().putInt(
                "gdpr_reminder_mode", mode
        ).apply();
    }

    public final boolean isDebugPremiumEnabled() {
        this.ensureDebugEnabled();
        return this.getSharedPreferences().getBoolean("is_debug_premium_enabled",
                false);
    }

    public final boolean isDebugEnabled() {
        return this.debugEnabled;
    }

    public final boolean isTestTranslateServerEnabled() {
        this.ensureDebugEnabled();
        return this.getSharedPreferences().getBoolean("is_test_translate_server_enabled",
                false);
    }

    /**
     * Unlike the other boolean flags here, this one defaults to true: when the key was never
     * written, the orientation counts as locked.
     */
    public final boolean isHandsetOrientationLocked() {
        this.ensureDebugEnabled();
        return this.getSharedPreferences().getBoolean("HANDSET_ORIENTATION_LOCK",
                true);
    }

    public final String getTestTranslateServerUrl() {
        this.ensureDebugEnabled();
        String url = this.getSharedPreferences().getString("test_translate_server_url",
                "http://translate-test.example/api/Language/Translate/");
        // getString can return null, so this maps a null to an empty string and the method never
        // returns null.
        return url != null ? url : "";
    }

    public final boolean isGdprReminderEnabled() {
        this.ensureDebugEnabled();
        return this.getSharedPreferences().getBoolean("is_gdpr_reminder_enabled",
                false);
    }

    /**
     * Returns true only when a mode other than the default was stored. When nothing was written,
     * the default is returned and the result is false.
     */
    public final boolean isGdprReminderModeSet() {
        // R.id.standardReminderRB is the default mode
        return this.getGdprReminderMode() != R.id.standardReminderRB;
    }

    public final int getGdprReminderMode() {
        this.ensureDebugEnabled();
        // The stored mode is compared against a view id, so setGdprReminderMode expects one of
        // those ids as its argument.
        return this.getSharedPreferences().getInt("gdpr_reminder_mode",
                R.id.standardReminderRB);
    }

    public DebugPreferences(Context context) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    /**
     * Reflection descriptor for the lazy sharedPreferences property, read as element 0 in
     * getSharedPreferences.
     */
    static final KProperty[] propertyDelegates = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DebugPreferences.class), "sharedPreferences", "getSharedPreferences()Landroid/content/SharedPreferences;"))};

    public static final Companion Companion = new Companion(null);

    /**
     * Static accessor that lets the anonymous lazy initializer reach the private context field.
     */
    public static final Context access$getContext$sp(DebugPreferences preferences) {
        return preferences.context;
    }


    /**
     * Companion object with no members beyond its constructors.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
