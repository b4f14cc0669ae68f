/*
 * Toothpick factory that builds a new MainNavigator each time createInstance runs, using the
 * Context bound in the given scope. It reports no scope or singleton annotation.
 */
package unnamed;

import android.content.Context;
import toothpick.Factory;
import toothpick.Scope;

public final class MainNavigatorFactory implements Factory {

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    public MainNavigator createMainNavigator(Scope scope) {
        Scope resolvedScope;
        resolvedScope = getTargetScope(scope);

        // Whatever Context the scope binds is the one the navigator keeps and launches from.
        Context context = resolvedScope.getInstance(Context.class);

        return new MainNavigator(context);
    }

    @Override
    public Object createInstance(Scope scope) {
        return createMainNavigator(scope);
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
