/*
 * Starts Crashlytics reporting through Fabric for the Context the tracker was constructed with.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;
import kotlin.jvm.internal.Intrinsics;

public final class CrashlyticsTracker {
    /**
     * Companion INSTANCE carries no state or methods here.
     */
    public static final Companion INSTANCE = new Companion(null);
    private final Context context;
    
    public CrashlyticsTracker(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    /**
     * Builds a Crashlytics kit with a default CrashlyticsCore and registers it through
     * Fabric.with; CrashlyticsInteractorImpl makes it run at most once per interactor.
     */
    public final void initialize() {
        Crashlytics core = new Crashlytics.Builder().
            core(new CrashlyticsCore.Builder().build()).
            build();
        Fabric.with(context, core);
        Logger.debug("CrashlyticsTracker", "initialized successfuly");
    }
    
    public static final class Companion {
        private Companion() {
            
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
