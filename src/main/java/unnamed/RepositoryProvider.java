package unnamed;

import android.content.Context;
import toothpick.Factory;
import toothpick.Scope;

public final class RepositoryProvider implements Factory {
    public final ResolverPromocodeRepository provideRepository(Scope scope) {
        Scope scope2 = getTargetScope(scope);
        return new ResolverPromocodeRepository(scope2.getInstance(Context.class), scope2.getInstance(Configurator.class));
    }

    @Override
    public Object createInstance(Scope scope) {
        return provideRepository(scope);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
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
