/*
 * Remembers whether the save hint has been shown, using its own private preferences file that is
 * opened lazily from the given Context. isSaveHintShown reads a flag that defaults to false, and
 * markSaveHintShown sets it to true. Nothing in this class writes false, so once marked the hint
 * stays marked while the file keeps the key.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PreviewOcrPreferences implements SaveHintPreferences {
    private final Context context;
    /**
     * The initializer runs on the first getSharedPreferences call; later calls reuse the cached
     * instance.
     */
    private final Lazy sharedPreferencesLazy = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return getSharedPreferences();
        }

        final public SharedPreferences getSharedPreferences() {
            // Mode 0 is Context.MODE_PRIVATE. The context is reached through the static accessor
            // because the field is private.
            return access$getContext$sp(PreviewOcrPreferences.this).getSharedPreferences("PREVIEW_OCR_PREFERENCES_FILE", 0);
        }

    });

    /**
     * Returns the lazily opened file. The descriptor lookup does not affect the returned value.
     */
    private SharedPreferences getSharedPreferences() {
        Lazy lazy = this.sharedPreferencesLazy;
        KProperty property = propertyDelegates[0];
        return (SharedPreferences) lazy.getValue();
    }

    @Override
    public boolean isSaveHintShown() {
        // False until markSaveHintShown has written the key, so a fresh install reports the hint
        // as not yet shown.
        return this.getSharedPreferences().getBoolean("SAVE_HINT_SHOWN", false);
    }

    @Override
    public void markSaveHintShown() {
        // apply changes the in-memory value at once and writes to disk later, so an immediate
        // isSaveHintShown already returns true.
        this.getSharedPreferences().edit().putBoolean("SAVE_HINT_SHOWN", true).apply();
    }

    public PreviewOcrPreferences(Context context) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    /**
     * Reflection descriptor for the lazy property, read as element 0 in getSharedPreferences.
     */
    static final KProperty[] propertyDelegates = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PreviewOcrPreferences.class), "sharedPreferences", "getSharedPreferences()Landroid/content/SharedPreferences;"))};

    public static final Companion Companion = new Companion(null);

    /**
     * Static accessor that the anonymous lazy initializer uses to read the private context.
     */
    public static final Context access$getContext$sp(PreviewOcrPreferences preferences) {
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
