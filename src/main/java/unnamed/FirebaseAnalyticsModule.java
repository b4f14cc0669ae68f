package unnamed;

import toothpick.config.Module;

public final class FirebaseAnalyticsModule extends Module {
    
    public FirebaseAnalyticsModule() {
        bind(ol.class).singletonInScope();
        bind(FirebaseAnalyticsTrackingContract.class).to(oq.class).singletonInScope();
    }
}
