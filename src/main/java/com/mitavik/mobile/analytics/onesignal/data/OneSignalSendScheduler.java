package com.mitavik.mobile.analytics.onesignal.data;

/**
 * Decides when collected data may be sent and then calls {@link Listener#onScheduled()}.
 */
public interface OneSignalSendScheduler {

    /**
     * Interface for receiving scheduled events.
     */
    interface Listener {

        /**
         * Called when the scheduler decides that data can be sent.
         */
        void onScheduled();
    }

    /**
     * @param listener will be notified when it is time to send data.
     */
    void schedule(Listener listener);
}
