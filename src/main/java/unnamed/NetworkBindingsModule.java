/*
 * Binds two status-source interfaces to their implementations as singletons.
 */
package unnamed;

import toothpick.config.Module;

public final class NetworkBindingsModule extends Module {

    public NetworkBindingsModule() {
        bind(ProStatusSource.class).to(ConnectivityMonitor.class).singletonInScope();
        bind(BooleanStateSource.class).to(BooleanStateSourceImpl.class).singletonInScope();
    }
}
