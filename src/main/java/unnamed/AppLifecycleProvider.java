package unnamed;

import android.app.Application;
import toothpick.Scope;

public final class AppLifecycleProvider implements ComponentFactory {
    public zt createMonitor(Scope scope) {
        Scope scope2 = getScope(scope);
        Application application = scope2.getInstance(Application.class);
        return new zt(application);
    }

    @Override
    public Scope getScope(Scope scope) {
        return scope;
    }

    @Override
    public Object createInstance(Scope scope) {
        return createMonitor(scope);
    }

    @Override
    public boolean isEagerCreation() {
        return false;
    }

    @Override
    public boolean isOverridable() {
        return false;
    }
}
