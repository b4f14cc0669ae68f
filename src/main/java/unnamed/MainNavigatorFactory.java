package unnamed;

import android.content.Context;
import toothpick.Scope;

public final class MainNavigatorFactory implements ComponentFactory {

    @Override
    public Scope resolveScope(Scope scope) {
        return scope;
    }

    public MainNavigator createMainNavigator(Scope scope) {
        Scope resolvedScope;
        resolvedScope = resolveScope(scope);

        Context context = resolvedScope.getInstance(Context.class);

        return new MainNavigator(context);
    }

    @Override
    public Object create(Scope scope) {
        return createMainNavigator(scope);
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
