package unnamed;

import toothpick.Factory;
import toothpick.Scope;

import com.mitavik.mobile.textgrabber.app.data.repository.network.NetworkRepository;
import com.mitavik.mobile.textgrabber.app.interactor.network.NetworkInteractorImpl;

public final class NetworkInteractorFactory implements Factory<NetworkInteractorImpl> {
    public NetworkInteractorImpl createNetworkInteractor(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        NetworkRepository networkRepository = targetScope.getInstance(NetworkRepository.class);
        return new NetworkInteractorImpl(networkRepository);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public NetworkInteractorImpl createInstance(Scope scope) {
        return createNetworkInteractor(scope);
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
