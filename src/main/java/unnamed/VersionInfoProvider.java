/*
 * Creates a new AppVersionInfo on every request and ignores the scope, because AppVersionInfo
 * needs nothing. getTargetScope returns the given scope, and both annotation checks report false.
 */
package unnamed;

public final class VersionInfoProvider implements ComponentFactory {
    public AppVersionInfo createVersionInfo(InjectionScope scope) {
        return new AppVersionInfo();
    }

    @Override
    public Object createInstance(InjectionScope scope) {
        return createVersionInfo(scope);
    }

    @Override
    public InjectionScope getTargetScope(InjectionScope scope) {
        return scope;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }
}
