package unnamed;

import android.content.Context;
import toothpick.Scope;

public final class SplashNavigatorFactory implements ComponentFactory {

    @Override
    public Scope resolveScope(Scope scope) {
        return scope;
    }

    public SplashNavigator createSplashNavigator(Scope scope) {
        Scope resolvedScope;
        resolvedScope = resolveScope(scope);

        Context context = resolvedScope.getInstance(Context.class);

        return new SplashNavigator(context);
    }

    @Override
    public Object create(Scope scope) {
        return createSplashNavigator(scope);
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
