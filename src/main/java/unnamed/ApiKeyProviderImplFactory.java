package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class ApiKeyProviderImplFactory implements Factory<ApiKeyProviderImpl> {
    public ApiKeyProviderImpl createApiKeyProvider(Scope scope) {
        return new ApiKeyProviderImpl();
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public ApiKeyProviderImpl createInstance(Scope scope) {
        return createApiKeyProvider(scope);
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
