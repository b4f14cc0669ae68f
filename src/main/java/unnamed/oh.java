package unnamed;

public final class oh implements CrashlyticsTrackingContract {
    private boolean initialized;
    
    private final od tracker;
    private final CrashlyticsConfigurator configurator;

    public oh(od crashlyticsTracker, CrashlyticsConfigurator crashlyticsConfigurator) {
        ckh.h(crashlyticsTracker, "crashlyticsTracker");
        ckh.h(crashlyticsConfigurator, "crashlyticsConfigurator");
        this.tracker = crashlyticsTracker;
        this.configurator = crashlyticsConfigurator;
    }

    @Override
    public void setTrackingEnabled(boolean isEnabled) {
        if (!isEnabled) {
            return;
        }
        
        if (!configurator.isEnabled()) {
            return;
        }
        
        if (!initialized) {
            initialized = true;
            tracker.initialize();
        }
    }
}
