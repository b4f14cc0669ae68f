/*
 * Callbacks that report gallery analytics events and screen types, tell whether the neural network
 * search is on, and receive the chosen SortOrder.
 */
package unnamed;

public interface GalleryConfigurator {

    void onBucketAction(AnalyticsEvent.ScreenEvent event);

    void onImageAction(AnalyticsEvent.PhotoLoadEvent event);

    void onScreenEvent(AnalyticsEvent.ImageSelectedEvent event);

    void onScreenType(AnalyticsEvent.AlbumType event);

    void showScreen(AnalyticsEvent.AlbumType event);

    boolean isNeuralNetworkEnabled();

    void onSortOrder(SortOrder sortOrder);
}
