/*
 * Toothpick module that sets up the gallery's dependency graph for one scope. Before any binding,
 * it stores the scope name in GalleryScope's static field, so that field holds the name from the
 * most recently built module. It binds the given Context and the configurator class chosen by the
 * caller, then maps each interface to an implementation. Bindings marked singletonInScope share
 * one instance within the scope; the others produce a new instance on each injection.
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import toothpick.config.Module;

public final class GalleryModule extends Module {

    public GalleryModule(Context context,
                         String scope,
                         Class<? extends GalleryConfigurator> galleryConfiguratorClass) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(scope, "scope");
        Intrinsics.checkParameterIsNotNull(galleryConfiguratorClass, "galleryConfiguratorClass");
        GalleryScope.INSTANCE.setScope(scope);

        bind(Context.class).toInstance(context);
        bind(GalleryConfigurator.class).to(galleryConfiguratorClass).singletonInScope();
        bind(SettingsRepository.class).to(PreferencesSettingsRepository.class).singletonInScope();
        bind(GalleryRepository.class).to(MediaStoreRepository.class).singletonInScope();
        bind(ImagePredictRepository.class).to(ImagePredictRepositoryImpl.class).singletonInScope();
        bind(ScreenTrackingListener.class).to(ScreenTimingTracker.class).singletonInScope();
        bind(SortOrderController.class).to(SortOrderStore.class);
        bind(BucketListSource.class).to(BucketPagerImpl.class);
        bind(ImageSearch.class).to(GalleryNeuralNetworkPresenter.class).singletonInScope();
        bind(ImageListSource.class).to(PagedImageListSource.class);

        bind(SharedFileObserver.class).to(ImageFileObserverInteractorImpl.class).singletonInScope();
        bind(ImagePredictor.class).to(ImagePredictorImpl.class);
    }
}
