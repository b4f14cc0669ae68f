package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;

public final class od {
    public static final Companion INSTANCE = new Companion(null);
    private final Context context;
    
    public od(Context context) {
        ckh.h(context, "context");
        this.context = context;
    }

    public final void initialize() {
        bjb core = new bjb.a().
            a(new bku.a().TT()).
            SD();
        bvn.a(context, (bvt)core);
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
