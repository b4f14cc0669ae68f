/*
 * A Toothpick factory that builds a PackageInstallInfo from the Context bound in the given scope.
 * It declares no scope annotation and no singleton, so each createInstance call returns a new
 * instance.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

import android.content.Context;

public final class InstallInfoFactory implements Factory<PackageInstallInfo> {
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

    public PackageInstallInfo createInstallInfo(Scope scope) {
        // The scope must have a Context binding; the target scope is simply the scope passed in.
        Context context = getTargetScope(scope).getInstance(Context.class);
        return new PackageInstallInfo(context);
    }

    @Override
    public PackageInstallInfo createInstance(Scope scope) {
        return createInstallInfo(scope);
    }
}
