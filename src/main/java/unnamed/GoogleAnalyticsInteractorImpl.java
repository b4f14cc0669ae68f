/*
 * Gates every GoogleAnalyticsTracker call behind an enabled flag: while it is off, screens and events are dropped and
 * the client id is empty. The first setEnabled(true) initializes the tracker and sends device
 * dimensions in the background. Later toggles only flip the flag.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleAnalyticsInteractorImpl implements GoogleAnalyticsInteractor {
    private final GoogleAnalyticsTracker tracker;
    private final SchedulerProvider schedulerProvider;
    private boolean enabled;
    /**
     * Set once and never cleared, so disabling and then re-enabling never initializes GoogleAnalyticsTracker again.
     */
    private boolean initialized;

    @Override
    public void sendEvent(GoogleAnalyticsEvent data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        if (this.enabled) {
            this.tracker.sendEvent(data);
        }

    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (this.enabled && !this.initialized) {
            this.initialize();
        }

    }

    @Override
    public String getClientId() {
        return this.enabled ? this.tracker.getClientId() : "";
    }

    private final void initialize() {
        // Set before the tracker call. If GoogleAnalyticsTracker.initialize leaves its tracker null, no later
        // setEnabled(true) retries.
        this.initialized = true;
        this.tracker.initialize();
        this.sendDeviceInfo();
    }

    @Override
    public void trackScreen(String screenName) {
        Intrinsics.checkParameterIsNotNull(screenName, "screenName");
        if (this.enabled) {
            this.tracker.trackScreen(screenName);
        }

    }

    private final void sendDeviceInfo() {
        // Runs on the io scheduler because the advertising id lookup blocks. The result is not
        // awaited, so this method returns at once.
        Completable.fromAction(new Action() {
            @Override
            public final void run() {
                tracker.sendDeviceDimensions();
            }
        }).subscribeOn(this.schedulerProvider.io()).subscribe();
    }

    public GoogleAnalyticsInteractorImpl(GoogleAnalyticsTracker googleAnalyticsTracker, SchedulerProvider schedulerProvider) {
        Intrinsics.checkParameterIsNotNull(googleAnalyticsTracker, "googleAnalyticsTracker");
        Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
        this.tracker = googleAnalyticsTracker;
        this.schedulerProvider = schedulerProvider;
    }
}
