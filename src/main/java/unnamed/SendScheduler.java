package unnamed;

/**
 * Interface for scheduling tags send
 */
public interface SendScheduler {
    /**
     * Add listener for send event
     */
    void addListener(Listener listener);

    /**
     * Listener for send event
     */
    interface Listener {
        /**
         * Notification about available send event
         */
        void onSendReady();
    }
}
