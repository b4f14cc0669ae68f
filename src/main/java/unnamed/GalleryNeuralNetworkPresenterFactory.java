/*
 * Toothpick factory that builds a GalleryNeuralNetworkPresenter by pulling each of its seven
 * constructor dependencies from the given scope. It declares no scope annotation and no singleton
 * flag, and create constructs a new presenter on every call. createInstance is the entry point
 * Toothpick calls, and it simply delegates to create.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class GalleryNeuralNetworkPresenterFactory implements Factory<GalleryNeuralNetworkPresenter> {
    @Override
    public Scope getTargetScope(Scope scope) {
        // The requested scope is used as is; no other scope is chosen.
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
        // Every dependency below is looked up in this one scope, so all seven types must be
        // resolvable from it.
        scope = getTargetScope(scope);
        GalleryConfigurator galleryConfigurator = scope.getInstance(GalleryConfigurator.class);
        ScreenTrackingListener analyticsInteractor = scope.getInstance(ScreenTrackingListener.class);
        GalleryRepository mediaStoreRepository = scope.getInstance(GalleryRepository.class);
        ImagePredictRepository predictRepository = scope.getInstance(ImagePredictRepository.class);
        SettingsRepository galleryPreferences = scope.getInstance(SettingsRepository.class);
        SharedFileObserver imageFileObserverInteractor = scope.getInstance(SharedFileObserver.class);
        SchedulerProvider schedulers = scope.getInstance(SchedulerProvider.class);
        // The arguments follow the presenter constructor's parameter order. No instance is cached,
        // so two calls yield two presenters.
        return new GalleryNeuralNetworkPresenter(galleryConfigurator, analyticsInteractor, mediaStoreRepository, predictRepository, galleryPreferences, imageFileObserverInteractor, schedulers);
    }

    @Override
    public GalleryNeuralNetworkPresenter createInstance(Scope scope) {
        return create(scope);
    }
}
