package unnamed;

import toothpick.Scope;

public final class AppRouterFactory implements ComponentFactory {
    @Override
    public Scope resolveScope(Scope scope) {
        return scope;
    }

    public AppRouter createRouter(Scope scope) {
        return new AppRouter();
    }

    @Override
    public Object create(Scope scope) {
        return createRouter(scope);
    }

    @Override
    public boolean isSingleton() {
        return false;
    }

    @Override
    public boolean isLazy() {
        return false;
    }
}
