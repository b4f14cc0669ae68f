package unnamed;

import toothpick.Scope;

public final class LifetimeInteractorFactory implements ComponentFactory<LifetimeInteractorImpl> {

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
    public LifetimeInteractorImpl create(Scope scope) {
        Scope targetScope = provideScope(scope);
        Configurator configurator = targetScope.getInstance(Configurator.class);

        return new LifetimeInteractorImpl(configurator);
    }
}
