/*
 * Declares callbacks for reporting screen and album openings and closings with page numbers,
 * screen readiness, image selection, sort changes and the session lifecycle; ScreenTimingTracker
 * turns them into timed analytics events.
 */
package unnamed;

public interface ScreenTrackingListener {

    void startScreenTiming(AnalyticsEvent.AlbumType screen, int pageNum);

    void stopScreenTiming(AnalyticsEvent.AlbumType screen, int pageNum, AnalyticsEvent.SortActivity sorted);

    void startAlbumTiming(AnalyticsEvent.AlbumType screen, int pageNum);

    void stopAlbumTiming(AnalyticsEvent.AlbumType screen, int pageNum, AnalyticsEvent.SortActivity sorted);

    void onScreenReady(AnalyticsEvent.AlbumType screen);

    void onScreenSelect(AnalyticsEvent.AlbumType screen, int positionInAlbum);

    void onSortOrderChanged(SortOrder sortOrder);

    void onScreenClosed(AnalyticsEvent.AlbumType screen);

    void startDevicePhotos();

    void startUserAlbum();

    void endSession();

    void startSortedAlbum();

    void reset();

    void stopDevicePhotos();
}
