/*
 * Toothpick factory that builds an AppsFlyerTracker from the Context and AppsFlyerConfigurator it
 * looks up in the given scope.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

import android.content.Context;

public final class AppsFlyerProvider implements Factory<AppsFlyerTracker> {
    
    public AppsFlyerTracker createTracker(Scope scope) {
        // The target scope is the given scope itself, and both dependencies are looked up there
        // before the tracker is constructed.
        Scope targetScope = this.getTargetScope(scope);
        Context context = targetScope.getInstance(Context.class);
        AppsFlyerConfigurator configurator = targetScope.getInstance(AppsFlyerConfigurator.class);
        return new AppsFlyerTracker(context, configurator);
    }
    
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
    
    @Override
    public AppsFlyerTracker createInstance(Scope scope) {
        return createTracker(scope);
    }
    
    /**
     * Reports no scope annotations, which leaves any single-instance behaviour to the module
     * bindings.
     */
    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
