/*
 * Creates a new AppVersionInfo on every request and ignores the scope, because AppVersionInfo
 * needs nothing. getTargetScope returns the given scope, and both annotation checks report false.
 */
package unnamed;

import toothpick.Scope;

public final class VersionInfoProvider implements ComponentFactory {
    public AppVersionInfo createVersionInfo(Scope scope) {
        return new AppVersionInfo();
    }

    @Override
    public Object createInstance(Scope scope) {
        return createVersionInfo(scope);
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
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }
}
