package unnamed;

import android.content.Context;

public final class AppsFlyerProvider implements cvq {
    
    public nu createTracker(cvu scope) {
        cvu targetScope = this.b(scope);
        Context context = targetScope.q(Context.class);
        AppsFlyerConfigurator configurator = targetScope.q(AppsFlyerConfigurator.class);
        return new nu(context, configurator);
    }
    
    @Override
    public cvu b(cvu scope) {
        return scope;
    }
    
    @Override
    public Object c(cvu scope) {
        return createTracker(scope);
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
