package unnamed;

import kotlin.Lazy;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedCommonPreferences implements CommonPreferences {
    private final Context context;
    private final Lazy sharedPreferencesLazy = cgz.c(new cju() {
        @Override
        public Object invoke() {
            return getPreferences();
        }

        final public SharedPreferences getPreferences() {
            return access$getContext$sp(SharedCommonPreferences.this).getSharedPreferences("common_preferences_key", 0);
        }

    });

    private SharedPreferences getPreferences() {
        Lazy lazy = this.sharedPreferencesLazy;
        KProperty property = propertyDelegates[0];
        return (SharedPreferences) lazy.getValue();
    }

    @Override
    public void setAutoCopyToBuffer(boolean value) {
        this.getPreferences().edit().putBoolean("enable_automatically_copy_to_buffer", value).apply();
    }

    @Override
    public void setSignatureKeyUsed(boolean used) {
        this.getPreferences().edit().putBoolean("has_use_signature_key", used).apply();
    }

    @Override
    public boolean isAutoCopyToBufferEnabled() {
        return this.getPreferences().getBoolean("enable_automatically_copy_to_buffer", false);
    }

    @Override
    public boolean hasUsedSignatureKey() {
        return this.getPreferences().getBoolean("has_use_signature_key", true);
    }

    public boolean isFirstNewItem() {
        return this.getPreferences().getBoolean("is_first_new_item", true);
    }

    public void markFirstNewItemShown() {
        this.getPreferences().edit().putBoolean("is_first_new_item", false).apply();
    }

    public SharedCommonPreferences(Context context) {
        super();
        ckh.h(context, "context");
        this.context = context;
    }

    static final KProperty[] propertyDelegates = new KProperty[]{(KProperty) ckq.a(new cko(ckq.S(SharedCommonPreferences.class), "preference", "getPreference()Landroid/content/SharedPreferences;"))};

    public static final Companion Companion = new Companion(null);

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
