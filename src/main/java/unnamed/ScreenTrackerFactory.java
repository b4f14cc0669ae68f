package unnamed;

public final class ScreenTrackerFactory implements cvq {

    public ScreenTrackerFactory() {
    }

    @Override
    public cvu b(cvu scope) {
        return scope;
    }

    @Override
    public Object c(cvu scope) {
        return createScreenTracker(scope);
    }

    @Override
    public boolean oe() {
        return false;
    }

    @Override
    public boolean of() {
        return false;
    }

    public final ScreenTimingTracker createScreenTracker(cvu scope) {
        GalleryConfigurator galleryConfigurator = b(scope).q(GalleryConfigurator.class);
        final ScreenTimingTracker trackerFactory = new ScreenTimingTracker(galleryConfigurator);
        return trackerFactory;
    }
}
