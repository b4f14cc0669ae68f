/*
 * Builds a new OneSignalInteractorImpl from the OneSignalTracker, SendScheduler and TagsCollector found in the given scope,
 * which getTargetScope returns unchanged. It reports itself as neither singleton nor lazy. The new
 * OneSignalInteractorImpl does not listen to the scheduler until its first onOptInChanged.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class PushTagsSenderFactory implements Factory<OneSignalInteractorImpl> {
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
    public OneSignalInteractorImpl createInstance(Scope scope) {
        return createTagsSender(scope);
    }

    public OneSignalInteractorImpl createTagsSender(Scope scope) {
        Scope rootScope = getTargetScope(scope);
        OneSignalTracker tracker = rootScope.getInstance(OneSignalTracker.class);
        SendScheduler sendScheduler = rootScope.getInstance(SendScheduler.class);
        TagsCollector tagsCollector = rootScope.getInstance(TagsCollector.class);
        return new OneSignalInteractorImpl(tracker, sendScheduler, tagsCollector);
    }
}
