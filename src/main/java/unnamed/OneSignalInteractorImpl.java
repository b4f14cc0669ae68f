/*
 * Reacts to opt-in changes by configuring OneSignalTracker. On the first change it also initializes push and
 * registers with the SendScheduler. After that, each send-ready notice sends freshly collected
 * tags, but only while the user is opted in.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class OneSignalInteractorImpl implements SendScheduler.Listener, OneSignalInteractor {
    private final OneSignalTracker tracker;
    private final SendScheduler sendScheduler;
    private final TagsCollector tagsCollector;
    private boolean optedIn;
    private boolean initialized;

    @Override
    public void onOptInChanged(boolean optedIn, boolean initial) {
        this.optedIn = optedIn;
        // Applied before the one-time initialize, and again on every later change.
        this.tracker.setPushEnabled(optedIn);
        if (!this.initialized) {
            this.initialized = true;
            this.tracker.initialize();
            this.sendScheduler.addListener(this);
        }

        // Session tracking is turned on for every change, whatever the opt-in. Only data sharing
        // follows the flag.
        this.tracker.setSessionTracking(true);
        this.tracker.setDataSharing(optedIn);
    }

    @Override
    public void onSendReady() {
        if (this.optedIn && this.initialized) {
            this.tracker.addTags(this.tagsCollector.collectTags());
        }

    }

    public OneSignalInteractorImpl(OneSignalTracker tracker, SendScheduler sendScheduler, TagsCollector tagsCollector) {
        Intrinsics.checkParameterIsNotNull(tracker, "tracker");
        Intrinsics.checkParameterIsNotNull(sendScheduler, "sendScheduler");
        Intrinsics.checkParameterIsNotNull(tagsCollector, "tagsCollector");
        this.tracker = tracker;
        this.sendScheduler = sendScheduler;
        this.tagsCollector = tagsCollector;
    }
}
