/*
 * Builds a new pb from the ox tracker and the SchedulerProvider found in the given scope, which
 * resolveParent returns unchanged. It reports itself as neither singleton nor lazy.
 */
package unnamed;

import toothpick.Scope;

public final class AnalyticsTrackerImplFactory implements ComponentFactory<pb> {
    @Override
    public Scope resolveParent(Scope scope) {
        return scope;
    }

    @Override
    public boolean isSingleton() {
        return false;
    }

    @Override
    public boolean isLazy() {
        return false;
    }

    @Override
    public pb createInstance(Scope scope) {
        return createTracker(scope);
    }

    public pb createTracker(Scope scope) {
        Scope rootScope = resolveParent(scope);
        ox tracker = rootScope.getInstance(ox.class);
        SchedulerProvider schedulerProvider = rootScope.getInstance(SchedulerProvider.class);
        return new pb(tracker, schedulerProvider);
    }
}
