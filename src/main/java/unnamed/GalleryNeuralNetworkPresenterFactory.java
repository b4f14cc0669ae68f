package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class GalleryNeuralNetworkPresenterFactory implements Factory<GalleryNeuralNetworkPresenter> {
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    public GalleryNeuralNetworkPresenter create(Scope scope) {
        scope = getTargetScope(scope);
        GalleryConfigurator scopeParameter = scope.getInstance(GalleryConfigurator.class);
        ScreenTrackingListener scopeParameter2 = scope.getInstance(ScreenTrackingListener.class);
        GalleryRepository scopeParameter3 = scope.getInstance(GalleryRepository.class);
        ImagePredictRepository scopeParameter4 = scope.getInstance(ImagePredictRepository.class);
        SettingsRepository scopeParameter5 = scope.getInstance(SettingsRepository.class);
        SharedFileObserver scopeParameter6 = scope.getInstance(SharedFileObserver.class);
        SchedulerProvider scopeParameter7 = scope.getInstance(SchedulerProvider.class);
        return new GalleryNeuralNetworkPresenter(scopeParameter, scopeParameter2, scopeParameter3, scopeParameter4, scopeParameter5, scopeParameter6, scopeParameter7);
    }

    @Override
    public GalleryNeuralNetworkPresenter createInstance(Scope scope) {
        return create(scope);
    }
}
