/*
 * Hands out a new TimeProvider on every createInstance call and ignores the scope, because
 * TimeProvider's constructor takes nothing. Both annotation checks report false.
 */
package unnamed;

public final class ClockProvider implements ComponentFactory {
    public TimeProvider createClock(InjectionScope scope) {
        return new TimeProvider();
    }

    @Override
    public Object createInstance(InjectionScope scope) {
        return createClock(scope);
    }

    @Override
    public InjectionScope getTargetScope(InjectionScope scope) {
        return scope;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }
}
