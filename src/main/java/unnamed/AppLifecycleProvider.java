/*
 * Toothpick factory that builds an AppLifecycleSendScheduler from the Application instance in the
 * requesting scope. It resolves in that same scope and declares no scope annotations, and each
 * createInstance call constructs a new scheduler.
 */
package unnamed;

import android.app.Application;
import toothpick.Factory;
import toothpick.Scope;

public final class AppLifecycleProvider implements Factory {
    public AppLifecycleSendScheduler createSendScheduler(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        Application application = targetScope.getInstance(Application.class);
        return new AppLifecycleSendScheduler(application);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public Object createInstance(Scope scope) {
        return createSendScheduler(scope);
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
