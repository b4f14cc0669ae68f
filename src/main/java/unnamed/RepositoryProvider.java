package unnamed;

import android.content.Context;
import toothpick.Scope;

public final class RepositoryProvider implements ComponentFactory {
    public final ResolverPromocodeRepository provideRepository(Scope scope) {
        Scope scope2 = getScope(scope);
        return new ResolverPromocodeRepository(scope2.getInstance(Context.class), scope2.getInstance(Configurator.class));
    }

    @Override
    public Object createInstance(Scope scope) {
        return provideRepository(scope);
    }

    @Override
    public Scope getScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean isLazy() {
        return false;
    }

    @Override
    public boolean isSingleton() {
        return false;
    }
}
