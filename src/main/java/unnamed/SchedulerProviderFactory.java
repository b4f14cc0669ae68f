/*
 * Builds a new DefaultSchedulerProvider on every createInstance call and ignores the scope. getTargetScope returns the scope
 * unchanged, and hasScopeAnnotation and hasProvidesSingletonInScopeAnnotation always report false.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class SchedulerProviderFactory implements Factory<DefaultSchedulerProvider> {

    public DefaultSchedulerProvider createSchedulerProvider(Scope scope) {
        return new DefaultSchedulerProvider();
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public DefaultSchedulerProvider createInstance(Scope scope) {
        return createSchedulerProvider(scope);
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
