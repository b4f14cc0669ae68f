package unnamed;

/**
 * Navigation callbacks from {@link pk}
 */
public interface NavigationCallbacks {
    /**
     * Payload doesn't contains data
     */
    void onNoPayload();

    /**
     * Payload has {@code isOpenStore} command
     */
    void onOpenStoreRequested();
}
