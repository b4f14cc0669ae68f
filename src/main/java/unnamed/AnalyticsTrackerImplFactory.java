/*
 * Builds a new GoogleAnalyticsInteractorImpl from the GoogleAnalyticsTracker and the SchedulerProvider found in the given scope, which
 * getTargetScope returns unchanged. It reports itself as neither singleton nor lazy.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class AnalyticsTrackerImplFactory implements Factory<GoogleAnalyticsInteractorImpl> {
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public GoogleAnalyticsInteractorImpl createInstance(Scope scope) {
        return createTracker(scope);
    }

    public GoogleAnalyticsInteractorImpl createTracker(Scope scope) {
        Scope rootScope = getTargetScope(scope);
        GoogleAnalyticsTracker tracker = rootScope.getInstance(GoogleAnalyticsTracker.class);
        SchedulerProvider schedulerProvider = rootScope.getInstance(SchedulerProvider.class);
        return new GoogleAnalyticsInteractorImpl(tracker, schedulerProvider);
    }
}
