package unnamed;

import toothpick.Scope;

public final class DistributionInteractorFactory implements ComponentFactory<DistributionInteractorImpl> {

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
    public DistributionInteractorImpl create(Scope scope) {
        Scope targetScope = provideScope(scope);

        Configurator configurator = targetScope.getInstance(Configurator.class);

        return new DistributionInteractorImpl(configurator);
    }
}
