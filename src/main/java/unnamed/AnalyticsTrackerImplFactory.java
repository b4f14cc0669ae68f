/*
 * Builds a new pb from the ox tracker and the SchedulerProvider found in the given scope, which
 * getTargetScope returns unchanged. It reports itself as neither singleton nor lazy.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class AnalyticsTrackerImplFactory implements Factory<pb> {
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
    public pb createInstance(Scope scope) {
        return createTracker(scope);
    }

    public pb createTracker(Scope scope) {
        Scope rootScope = getTargetScope(scope);
        ox tracker = rootScope.getInstance(ox.class);
        SchedulerProvider schedulerProvider = rootScope.getInstance(SchedulerProvider.class);
        return new pb(tracker, schedulerProvider);
    }
}
