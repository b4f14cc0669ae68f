package unnamed;

import toothpick.Scope;

public final class SubscriptionInteractorFactory implements ComponentFactory<SubscriptionInteractorImpl> {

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
    public SubscriptionInteractorImpl create(Scope scope) {
        Scope targetScope = provideScope(scope);

        Configurator configurator = targetScope.getInstance(Configurator.class);
        return new SubscriptionInteractorImpl(configurator);
    }
}
