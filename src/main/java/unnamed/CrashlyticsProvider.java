package unnamed;

import android.content.Context;

public final class CrashlyticsProvider implements cvq {

    @Override
    public cvu b(cvu scope) {
        return scope;
    }

    @Override
    public Object c(cvu scope) {
        return createTracker(scope);
    }
    
    public od createTracker(cvu scope) {
        cvu targetScope = b(scope);
        Context context = targetScope.q(Context.class);
        return new od(context);
    }
    
    @Override
    public boolean oe() {
        return false;
    }

    @Override
    public boolean of() {
        return false;
    }
}
