/*
 * Builds a new PromocodeActivatorImpl per request from the scope's configurator and promocode
 * repository; with both annotation checks false, this factory caches nothing.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class PromocodeActivatorFactory implements Factory<PromocodeActivatorImpl> {

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public PromocodeActivatorImpl createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        Configurator configurator = targetScope.getInstance(Configurator.class);
        // The configurator is passed first and the repository second, matching the constructor's
        // parameter order.
        PromocodeRepository promocodeRepository = targetScope.getInstance(PromocodeRepository.class);

        return new PromocodeActivatorImpl(configurator, promocodeRepository);
    }
}
