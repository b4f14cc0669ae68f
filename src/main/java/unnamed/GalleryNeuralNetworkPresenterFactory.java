package unnamed;

public final class GalleryNeuralNetworkPresenterFactory implements cvq {
    @Override
    public cvu b(cvu scope) {
        return scope;
    }

    @Override
    public boolean oe() {
        return false;
    }

    @Override
    public boolean of() {
        return false;
    }

    public GalleryNeuralNetworkPresenter create(cvu scope) {
        scope = b(scope);
        GalleryConfigurator scopeParameter = scope.q(GalleryConfigurator.class);
        ScreenTrackingListener scopeParameter2 = scope.q(ScreenTrackingListener.class);
        GalleryRepository scopeParameter3 = scope.q(GalleryRepository.class);
        ImagePredictRepository scopeParameter4 = scope.q(ImagePredictRepository.class);
        SettingsRepository scopeParameter5 = scope.q(SettingsRepository.class);
        SharedFileObserver scopeParameter6 = scope.q(SharedFileObserver.class);
        SchedulerProvider scopeParameter7 = scope.q(SchedulerProvider.class);
        return new GalleryNeuralNetworkPresenter(scopeParameter, scopeParameter2, scopeParameter3, scopeParameter4, scopeParameter5, scopeParameter6, scopeParameter7);
    }

    @Override
    public Object c(cvu scope) {
        return create(scope);
    }
}
