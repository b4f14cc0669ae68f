/*
 * Binds two status-source interfaces to their implementations as singletons.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.data.repository.network.NetworkRepository;

import toothpick.config.Module;

public final class NetworkBindingsModule extends Module {

    public NetworkBindingsModule() {
        bind(NetworkRepository.class).to(ConnectivityMonitor.class).singletonInScope();
        bind(BooleanStateSource.class).to(BooleanStateSourceImpl.class).singletonInScope();
    }
}
