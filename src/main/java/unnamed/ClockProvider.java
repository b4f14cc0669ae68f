/*
 * Hands out a new TimeProvider on every createInstance call and ignores the scope, because
 * TimeProvider's constructor takes nothing. Both annotation checks report false.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class ClockProvider implements Factory {
    public TimeProvider createClock(Scope scope) {
        return new TimeProvider();
    }

    @Override
    public Object createInstance(Scope scope) {
        return createClock(scope);
    }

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
}
