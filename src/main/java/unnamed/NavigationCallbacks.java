package unnamed;

/**
 * Navigation callbacks from {@link StoreOpenedHandler}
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
