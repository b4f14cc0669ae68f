/*
 * Measures gallery screen and album visits and reports them as analytics events through
 * GalleryConfigurator. Each start time holds Long.MIN_VALUE while not running; a stop or close
 * reports durations only when both the session start, set by startDevicePhotos, and the matching
 * start time are set. reset clears the four start times but keeps the stored page positions.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenTimingTracker implements ScreenTrackingListener {

    private final GalleryConfigurator configurator;

    /**
     * Long.MIN_VALUE marks an unset time, so no reported duration is computed from a missing
     * start.
     */
    private long sessionStartMillis = Long.MIN_VALUE;
    private long loadStartMillis = Long.MIN_VALUE;
    private long devicePhotosStartMillis = Long.MIN_VALUE;
    private long albumStartMillis = Long.MIN_VALUE;
    /**
     * Page positions stored at the last start or stop, used to report how many pages were moved.
     */
    private int devicePosition;
    private int albumPosition;

    /**
     * Creates a ScreenTimingTracker, passing GalleryConfigurator instance
     *
     * @param galleryConfigurator instance of GalleryConfigurator which will be used to track screens timing
     */
    public ScreenTimingTracker(GalleryConfigurator galleryConfigurator) {
        Intrinsics.checkParameterIsNotNull(galleryConfigurator, "galleryConfigurator");
        this.configurator = galleryConfigurator;
    }

    @Override
    public void startScreenTiming(AnalyticsEvent.AlbumType screen, int pageNum) {
        Intrinsics.checkParameterIsNotNull(screen, "screen");
        devicePhotosStartMillis = System.currentTimeMillis();
        devicePosition = pageNum;
        configurator.onBucketAction(new AnalyticsEvent.ScreenEvent.ScreenOpenedEvent(screen));
    }

    @Override
    public void stopScreenTiming(AnalyticsEvent.AlbumType screen, int pageNum, AnalyticsEvent.SortActivity sorted) {
        Intrinsics.checkParameterIsNotNull(screen, "screen");
        Intrinsics.checkParameterIsNotNull(sorted, "sortActivity");
        // Example: started at page 2 and stopped at page 5 reports a distance of 3, plus the time
        // since the session start and since startScreenTiming.
        if ((sessionStartMillis != Long.MIN_VALUE) && (devicePhotosStartMillis != Long.MIN_VALUE)) {
            long mNow = System.currentTimeMillis();
            configurator.onBucketAction(new AnalyticsEvent.ScreenEvent.ScreenClosedEvent(screen, pageNum - devicePosition, mNow - sessionStartMillis, mNow - devicePhotosStartMillis, sorted));
        }
        // The position and start time are reset even when nothing was reported, so a second stop
        // without a new start reports nothing.
        this.devicePosition = pageNum;
        devicePhotosStartMillis = Long.MIN_VALUE;
    }

    @Override
    public void startAlbumTiming(AnalyticsEvent.AlbumType screen, int pageNum) {
        Intrinsics.checkParameterIsNotNull(screen, "screen");
        albumStartMillis = System.currentTimeMillis();
        albumPosition = pageNum;
        configurator.onBucketAction(new AnalyticsEvent.ScreenEvent.ScreenOpenedEvent(screen));
    }

    @Override
    public void stopAlbumTiming(AnalyticsEvent.AlbumType screen, int pageNum, AnalyticsEvent.SortActivity sorted) {
        Intrinsics.checkParameterIsNotNull(screen, "screen");
        Intrinsics.checkParameterIsNotNull(sorted, "sortActivity");
        // Same rule as stopScreenTiming but with the album fields, so device-photo and album
        // timings run independently.
        if ((sessionStartMillis != Long.MIN_VALUE) && (albumStartMillis != Long.MIN_VALUE)) {
            long mNow = System.currentTimeMillis();
            configurator.onBucketAction(new AnalyticsEvent.ScreenEvent.ScreenClosedEvent(screen, pageNum - albumPosition, mNow - sessionStartMillis, mNow - albumStartMillis, sorted));
        }
        this.albumPosition = pageNum;
        albumStartMillis = Long.MIN_VALUE;
    }

    @Override
    public void onScreenReady(AnalyticsEvent.AlbumType screen) {
        Intrinsics.checkParameterIsNotNull(screen, "screen");
        // Only the first call after construction or reset records the load start and sends
        // ScreenReadyEvent; later calls do nothing.
        if (loadStartMillis == Long.MIN_VALUE) {
            loadStartMillis = System.currentTimeMillis();
            configurator.onImageAction(new AnalyticsEvent.PhotoLoadEvent.ScreenReadyEvent(screen));
        }
    }

    @Override
    public void onScreenSelect(AnalyticsEvent.AlbumType screen, int positionInAlbum) {
        Intrinsics.checkParameterIsNotNull(screen, "screen");
        configurator.onScreenEvent(new AnalyticsEvent.ImageSelectedEvent(screen, positionInAlbum));
    }

    @Override
    public void onSortOrderChanged(SortOrder sortOrder) {
        Intrinsics.checkParameterIsNotNull(sortOrder, "sortOrder");
        configurator.onSortOrder(sortOrder);
    }

    @Override
    public void onScreenClosed(AnalyticsEvent.AlbumType screen) {
        Intrinsics.checkParameterIsNotNull(screen, "screen");
        // Sends durations from the session start and from the first onScreenReady; neither start
        // is cleared, so repeated closes report again with larger numbers.
        if ((sessionStartMillis != Long.MIN_VALUE) && (loadStartMillis != Long.MIN_VALUE)) {
            long mNow = System.currentTimeMillis();
            configurator.onImageAction(new AnalyticsEvent.PhotoLoadEvent.ScreenLoadedEvent(screen, mNow - sessionStartMillis, mNow - loadStartMillis));
        }
    }

    @Override
    public void startDevicePhotos() {
        // Only this method starts the session clock; startUserAlbum and startSortedAlbum just show
        // their screen.
        sessionStartMillis = System.currentTimeMillis();
        configurator.showScreen(AnalyticsEvent.AlbumType.DEVICE_PHOTOS);
    }

    @Override
    public void startUserAlbum() {
        configurator.showScreen(AnalyticsEvent.AlbumType.USER_ALBUM);
    }

    @Override
    public void endSession() {
        // The session start is kept, so calling endSession twice reports two growing durations
        // until reset.
        if (sessionStartMillis != Long.MIN_VALUE) {
            long now = System.currentTimeMillis();
            configurator.onBucketAction(new AnalyticsEvent.ScreenEvent.SessionEndedEvent(now - sessionStartMillis));
        }
    }

    @Override
    public void startSortedAlbum() {
        configurator.showScreen(AnalyticsEvent.AlbumType.SORTED_ALBUM);
    }

    @Override
    public void reset() {
        sessionStartMillis = Long.MIN_VALUE;
        loadStartMillis = Long.MIN_VALUE;
        devicePhotosStartMillis = Long.MIN_VALUE;
        albumStartMillis = Long.MIN_VALUE;
    }

    @Override
    public void stopDevicePhotos() {
        configurator.onScreenType(AnalyticsEvent.AlbumType.DEVICE_PHOTOS);
    }
}
