/*
 * Stores the CommonPreferences flags in one private preferences file, opened on first use through
 * a Kotlin lazy delegate that reaches the context via a static accessor. Setters write with apply.
 * Getters read with per-key defaults: auto-copy false, signature key used true, and first new item
 * true. Every instance built from the same Context opens the same file, so values written through
 * one instance are visible through the others.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SharedCommonPreferences implements CommonPreferences {
    private final Context context;
    /**
     * The initializer runs once, on the first getPreferences call, and the resulting
     * SharedPreferences is cached for the life of this object.
     */
    private final Lazy sharedPreferencesLazy = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return getPreferences();
        }

        final public SharedPreferences getPreferences() {
            // Mode 0 is Context.MODE_PRIVATE. The private context is read through the static
            // accessor because this code runs inside an anonymous class.
            return access$getContext$sp(SharedCommonPreferences.this).getSharedPreferences("common_preferences_key", 0);
        }

    });

    /**
     * Returns the lazily opened file; every setter and getter goes through here, so none of them
     * opens the file again.
     */
    private SharedPreferences getPreferences() {
        Lazy lazy = this.sharedPreferencesLazy;
        KProperty property = propertyDelegates[0];
        return (SharedPreferences) lazy.getValue();
    }

    @Override
    public void setAutoCopyToBuffer(boolean value) {
        // apply updates memory at once and writes to disk asynchronously, so
        // isAutoCopyToBufferEnabled sees the value immediately.
        this.getPreferences().edit().putBoolean("enable_automatically_copy_to_buffer", value).apply();
    }

    @Override
    public void setSignatureKeyUsed(boolean used) {
        this.getPreferences().edit().putBoolean("has_use_signature_key", used).apply();
    }

    @Override
    public boolean isAutoCopyToBufferEnabled() {
        // False until setAutoCopyToBuffer(true) is written, so auto-copy starts off.
        return this.getPreferences().getBoolean("enable_automatically_copy_to_buffer", false);
    }

    @Override
    public boolean hasUsedSignatureKey() {
        // Defaults to true, so with no stored value the key counts as already used until
        // setSignatureKeyUsed(false) is written.
        return this.getPreferences().getBoolean("has_use_signature_key", true);
    }

    public boolean isFirstNewItem() {
        // True until markFirstNewItemShown writes false; this class never writes true back, so
        // within it the switch only goes one way.
        return this.getPreferences().getBoolean("is_first_new_item", true);
    }

    public void markFirstNewItemShown() {
        this.getPreferences().edit().putBoolean("is_first_new_item", false).apply();
    }

    public SharedCommonPreferences(Context context) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    /**
     * Reflection descriptor for the lazy property, read as element 0 in getPreferences.
     */
    static final KProperty[] propertyDelegates = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SharedCommonPreferences.class), "preference", "getPreference()Landroid/content/SharedPreferences;"))};

    public static final Companion Companion = new Companion(null);

    /**
     * Static accessor that lets the anonymous lazy initializer read the private context.
     */
    public static final Context access$getContext$sp(SharedCommonPreferences preferences) {
        return preferences.context;
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
