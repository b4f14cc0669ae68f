package unnamed;

import com.mitavik.mobile.textgrabber.app.data.repository.gallery.GalleryResourcesRepository;
import com.mitavik.mobile.textgrabber.app.data.repository.gallery.GalleryResourcesRepositoryImpl;

/**
 * The GalleryConfigurator the app hands the gallery (ScopeInitializer's GalleryModule): reports the
 * device photos screen, opening and leaving an album, an imported image and date sorting through
 * AnalyticsInteractor. The neural network search is on when the gallery resources are present, as
 * the older GalleryConfiguratorImpl decided.
 */
public final class GalleryAnalyticsTracker implements GalleryConfigurator {
    private final AnalyticsInteractor analyticsInteractor;
    private final GalleryResourcesRepository galleryResourcesRepository = new GalleryResourcesRepositoryImpl();

    public GalleryAnalyticsTracker(AnalyticsInteractor analyticsInteractor) {
        this.analyticsInteractor = analyticsInteractor;
    }

    @Override
    public void onBucketAction(AnalyticsEvent.ScreenEvent event) {
        if (event instanceof AnalyticsEvent.ScreenEvent.ScreenClosedEvent
                && ((AnalyticsEvent.ScreenEvent.ScreenClosedEvent) event).getScreen() != AnalyticsEvent.AlbumType.DEVICE_PHOTOS) {
            analyticsInteractor.trackGalleryExitAlbum();
        }
    }

    @Override
    public void onImageAction(AnalyticsEvent.PhotoLoadEvent event) {
    }

    @Override
    public void onScreenEvent(AnalyticsEvent.ImageSelectedEvent event) {
        analyticsInteractor.trackGalleryImport();
    }

    @Override
    public void onScreenType(AnalyticsEvent.AlbumType event) {
    }

    @Override
    public void showScreen(AnalyticsEvent.AlbumType event) {
        if (event == AnalyticsEvent.AlbumType.DEVICE_PHOTOS) {
            analyticsInteractor.trackDevicePhotosScreen();
        } else {
            analyticsInteractor.trackGalleryOpenAlbum();
        }
    }

    @Override
    public boolean isNeuralNetworkEnabled() {
        return galleryResourcesRepository.hasGalleryResources();
    }

    @Override
    public void onSortOrder(SortOrder sortOrder) {
        analyticsInteractor.trackGalleryDateFiltering(sortOrder == SortOrder.BY_DATE);
    }
}
