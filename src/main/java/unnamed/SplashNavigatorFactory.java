/*
 * Toothpick factory that builds a new SplashNavigator each time createInstance runs, using the
 * Context bound in the given scope. It reports no scope or singleton annotation.
 */
package unnamed;

import android.content.Context;
import toothpick.Factory;
import toothpick.Scope;

public final class SplashNavigatorFactory implements Factory {

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    public SplashNavigator createSplashNavigator(Scope scope) {
        Scope resolvedScope;
        resolvedScope = getTargetScope(scope);

        // Whatever Context the scope binds is the one the navigator keeps and launches both
        // activities from.
        Context context = resolvedScope.getInstance(Context.class);

        return new SplashNavigator(context);
    }

    @Override
    public Object createInstance(Scope scope) {
        return createSplashNavigator(scope);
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
