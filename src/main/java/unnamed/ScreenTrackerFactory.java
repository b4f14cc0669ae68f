/*
 * Toothpick factory that resolves GalleryConfigurator from the given scope and wraps it in a new
 * ScreenTimingTracker on every call; getTargetScope returns the scope unchanged and both
 * scope-annotation flags report false.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class ScreenTrackerFactory implements Factory<ScreenTimingTracker> {

    public ScreenTrackerFactory() {
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public ScreenTimingTracker createInstance(Scope scope) {
        return createScreenTracker(scope);
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    public final ScreenTimingTracker createScreenTracker(Scope scope) {
        GalleryConfigurator galleryConfigurator = getTargetScope(scope).getInstance(GalleryConfigurator.class);
        final ScreenTimingTracker trackerFactory = new ScreenTimingTracker(galleryConfigurator);
        return trackerFactory;
    }
}
