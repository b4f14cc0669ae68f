/*
 * Stores camera settings in a private SharedPreferences file that is opened lazily on first use. A
 * Kotlin Lazy wraps an initializer that reads the Context kept by the constructor. Each setter
 * writes one key with apply, and each getter reads it back with a default, so the reads and writes
 * of one key must use the same type. The static delegatedProperties array carries Kotlin property
 * metadata, and Companion holds no state.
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

public final class CameraPreferencesImpl implements CameraPreferences {
    private final Context appContext;
    private final Lazy lazyPreferences;

    /**
     * Keeps the given Context as it is and defers opening the file; a null context fails the
     * Kotlin null check at once.
     */
    public CameraPreferencesImpl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.appContext = context;

        // Initializer for the Lazy; it reaches the outer instance's context through the static
        // getContext.
        final class SharedPreferencesSupplier extends Lambda implements Function0 {
            SharedPreferencesSupplier() {
                super(0);
            }

            @Override
            public Object invoke() {
                return loadPreferences();
            }

            public final SharedPreferences loadPreferences() {
                return getContext(CameraPreferencesImpl.this).getSharedPreferences("CAMERA_PREFERENCES_FILE", Context.MODE_PRIVATE);
            }
        }

        // LazyKt.lazy runs the initializer once, on the first getValue, and returns the same
        // SharedPreferences after that; by default the first call is synchronised across threads.
        this.lazyPreferences = LazyKt.lazy(new SharedPreferencesSupplier());
    }

    /**
     * Every accessor goes through here, so whichever call comes first opens the file.
     */
    private final SharedPreferences getSharedPreferences() {
        Lazy lazyProperty = this.lazyPreferences;
        KProperty kProperty = CameraPreferencesImpl.delegatedProperties[0];
        return (SharedPreferences) lazyProperty.getValue();

    }

    @Override
    public void setForceOffline(boolean forceOffline) {
        getSharedPreferences().edit().putBoolean("FORCE_OFFLINE", forceOffline).apply();
    }

    @Override
    public void setCameraMode(int mode) {
        // Stored as a long even though the API takes an int. getCameraMode must read it with
        // getLong, because SharedPreferences throws ClassCastException when a key is read as a
        // different type.
        getSharedPreferences().edit().putLong("CAMERA_MODE", ((long) mode)).apply();
    }

    @Override
    public void setRealtimeMode(int mode) {
        getSharedPreferences().edit().putInt("CAMERA_REALTIME_MODE", mode).apply();

    }

    @Override
    public int getCameraMode() {
        // Returns -1 when no mode was saved; the long is cast back to int.
        return (int) getSharedPreferences().getLong("CAMERA_MODE", -1);
    }

    @Override
    public int getRealtimeMode() {
        // Defaults to 1 when nothing is stored; unlike CAMERA_MODE, this key holds an int.
        return getSharedPreferences().getInt("CAMERA_REALTIME_MODE", 1);
    }

    @Override
    public boolean isForceOffline() {
        return getSharedPreferences().getBoolean("FORCE_OFFLINE", false);
    }

    @Override
    public boolean isRttHintShown() {
        return getSharedPreferences().getBoolean("RTT_HINT_SHOWN", false);
    }

    @Override
    public void markRttHintShown() {
        getSharedPreferences().edit().putBoolean("RTT_HINT_SHOWN", true).apply();
    }


    public static final Companion Companion = new Companion(null);

    static final KProperty[] delegatedProperties;

    /**
     * Static accessor that lets the inner initializer read appContext.
     */
    public static final Context getContext(CameraPreferencesImpl $this) {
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
        // Metadata for the lazily delegated property, built once when the class loads.
        delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CameraPreferencesImpl.class), "sharedPreferences", "getSharedPreferences()Landroid/content/SharedPreferences;"))};
    }
}
