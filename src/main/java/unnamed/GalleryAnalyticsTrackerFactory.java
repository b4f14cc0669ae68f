/*
 * Toothpick factory for GalleryAnalyticsTracker. createInstance passes the call to createTracker,
 * which takes AnalyticsInteractor from the scope that asks and wraps it in a new tracker on every
 * call. It reports no scope annotation and no providing-singleton annotation.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class GalleryAnalyticsTrackerFactory implements Factory<GalleryAnalyticsTracker> {
    public GalleryAnalyticsTracker createTracker(Scope scope) {
        AnalyticsInteractor analyticsInteractor = getTargetScope(scope).getInstance(AnalyticsInteractor.class);
        return new GalleryAnalyticsTracker(analyticsInteractor);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public GalleryAnalyticsTracker createInstance(Scope scope) {
        return createTracker(scope);
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
