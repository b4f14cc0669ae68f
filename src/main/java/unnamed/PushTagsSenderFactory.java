/*
 * Builds a new po from the pi tracker, SendScheduler and TagsCollector found in the given scope,
 * which getTargetScope returns unchanged. It reports itself as neither singleton nor lazy. The new
 * po does not listen to the scheduler until its first onOptInChanged.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class PushTagsSenderFactory implements Factory<po> {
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
    public po createInstance(Scope scope) {
        return createTagsSender(scope);
    }

    public po createTagsSender(Scope scope) {
        Scope rootScope = getTargetScope(scope);
        pi tracker = rootScope.getInstance(pi.class);
        SendScheduler sendScheduler = rootScope.getInstance(SendScheduler.class);
        TagsCollector tagsCollector = rootScope.getInstance(TagsCollector.class);
        return new po(tracker, sendScheduler, tagsCollector);
    }
}
