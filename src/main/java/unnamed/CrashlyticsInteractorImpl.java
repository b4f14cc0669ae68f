/*
 * Starts Crashlytics at most once, and only when both the caller and the configurator allow it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CrashlyticsInteractorImpl implements CrashlyticsTrackingContract {
    /**
     * Set before initialize runs, so later enable calls skip the start.
     */
    private boolean initialized;
    
    private final CrashlyticsTracker tracker;
    private final CrashlyticsConfigurator configurator;

    public CrashlyticsInteractorImpl(CrashlyticsTracker crashlyticsTracker, CrashlyticsConfigurator crashlyticsConfigurator) {
        Intrinsics.checkParameterIsNotNull(crashlyticsTracker, "crashlyticsTracker");
        Intrinsics.checkParameterIsNotNull(crashlyticsConfigurator, "crashlyticsConfigurator");
        this.tracker = crashlyticsTracker;
        this.configurator = crashlyticsConfigurator;
    }

    @Override
    public void setTrackingEnabled(boolean isEnabled) {
        // A false argument returns at once and never stops a tracker that has already started; the
        // configurator is consulted only for true.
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
