package unnamed;

import toothpick.Scope;

public final class PromocodeInteractorFactory implements ComponentFactory<PromocodeInteractorImpl> {

    @Override
    public boolean isRetained() {
        return false;
    }

    @Override
    public boolean isSingleton() {
        return false;
    }

    @Override
    public Scope provideScope(Scope scope) {
        return scope;
    }

    @Override
    public PromocodeInteractorImpl create(Scope scope) {
        Scope targetScope = provideScope(scope);
        SchedulerProvider schedulerProvider = targetScope.getInstance(SchedulerProvider.class);
        PromocodeActivator promocodeActivator = targetScope.getInstance(PromocodeActivator.class);
        PromocodeLocalStorage promocodeLocalStorage = targetScope.getInstance(PromocodeLocalStorage.class);
        PromocodeAttemptStore promocodeAttemptStore = targetScope.getInstance(PromocodeAttemptStore.class);
        PromocodeRepository promocodeRepository = targetScope.getInstance(PromocodeRepository.class);
        Configurator configurator = targetScope.getInstance(Configurator.class);

        return new PromocodeInteractorImpl(schedulerProvider, promocodeActivator, promocodeLocalStorage, promocodeAttemptStore, promocodeRepository, configurator);
    }
}
