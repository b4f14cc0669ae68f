/*
 * Toothpick factory that builds a new ActivityTrackerImpl with no dependencies and sets neither a
 * scope nor a singleton flag.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class ActivityTrackerImplFactory implements Factory<ActivityTrackerImpl> {
    public ActivityTrackerImpl createActivityTracker(Scope scope) {
        return new ActivityTrackerImpl();
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        // The instance belongs to the scope that asked for it.
        return scope;
    }

    @Override
    public ActivityTrackerImpl createInstance(Scope scope) {
        return createActivityTracker(scope);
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
