/*
 * Toothpick factory that builds a new ResolverPromocodeRepository from the Context and
 * Configurator bound in the requesting scope; PremiumRegistry returns this factory for id 0.
 */
package unnamed;

import android.content.Context;
import toothpick.Factory;
import toothpick.Scope;

public final class RepositoryProvider implements Factory {
    public final ResolverPromocodeRepository provideRepository(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        return new ResolverPromocodeRepository(targetScope.getInstance(Context.class), targetScope.getInstance(Configurator.class));
    }

    @Override
    public Object createInstance(Scope scope) {
        return provideRepository(scope);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        // Uses the requesting scope as is. With both annotation flags false, a new repository is
        // built on every request rather than one being kept for the scope.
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
