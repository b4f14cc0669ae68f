/*
 * Binds two status-source interfaces to their implementations as singletons.
 */
package unnamed;

public final class NetworkBindingsModule extends BindingModule {

    public NetworkBindingsModule() {
        bind(ProStatusSource.class).to(ConnectivityMonitor.class).asSingleton();
        bind(BooleanStateSource.class).to(BooleanStateSourceImpl.class).asSingleton();
    }
}
