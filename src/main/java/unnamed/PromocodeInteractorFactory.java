/*
 * Creates a new PromocodeInteractorImpl on each request, gathering six collaborators from the
 * given scope: the scheduler provider, activator, local storage, attempt store, repository and
 * configurator. Both annotation checks return false, so the returned instance is not cached by
 * this factory.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class PromocodeInteractorFactory implements Factory<PromocodeInteractorImpl> {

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
    public PromocodeInteractorImpl createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        SchedulerProvider schedulerProvider = targetScope.getInstance(SchedulerProvider.class);
        PromocodeActivator promocodeActivator = targetScope.getInstance(PromocodeActivator.class);
        PromocodeLocalStorage promocodeLocalStorage = targetScope.getInstance(PromocodeLocalStorage.class);
        PromocodeAttemptStore promocodeAttemptStore = targetScope.getInstance(PromocodeAttemptStore.class);
        PromocodeRepository promocodeRepository = targetScope.getInstance(PromocodeRepository.class);
        Configurator configurator = targetScope.getInstance(Configurator.class);

        // Arguments follow the constructor's parameter order; reordering the lookups above is
        // harmless, but this argument list must match the constructor.
        return new PromocodeInteractorImpl(schedulerProvider, promocodeActivator, promocodeLocalStorage, promocodeAttemptStore, promocodeRepository, configurator);
    }
}
