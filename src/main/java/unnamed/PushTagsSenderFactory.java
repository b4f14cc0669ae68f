/*
 * Builds a new po from the pi tracker, SendScheduler and TagsCollector found in the given scope,
 * which resolveParent returns unchanged. It reports itself as neither singleton nor lazy. The new
 * po does not listen to the scheduler until its first onOptInChanged.
 */
package unnamed;

import toothpick.Scope;

public final class PushTagsSenderFactory implements ComponentFactory<po> {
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
    public po createInstance(Scope scope) {
        return createTagsSender(scope);
    }

    public po createTagsSender(Scope scope) {
        Scope rootScope = resolveParent(scope);
        pi tracker = rootScope.getInstance(pi.class);
        SendScheduler sendScheduler = rootScope.getInstance(SendScheduler.class);
        TagsCollector tagsCollector = rootScope.getInstance(TagsCollector.class);
        return new po(tracker, sendScheduler, tagsCollector);
    }
}
