package unnamed;

import toothpick.Scope;

public final class PromocodeActivatorFactory implements ComponentFactory<PromocodeActivatorImpl> {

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
    public PromocodeActivatorImpl create(Scope scope) {
        Scope targetScope = provideScope(scope);
        Configurator configurator = targetScope.getInstance(Configurator.class);
        PromocodeRepository promocodeRepository = targetScope.getInstance(PromocodeRepository.class);

        return new PromocodeActivatorImpl(configurator, promocodeRepository);
    }
}
