/*
 * Builds a NeuralNetworkInteractorImpl for dependency injection. b calls a on the supplied
 * Toothpick scope once for each of the seven constructor parameter types, then passes the results
 * to the constructor in its declared order. The other overrides return fixed answers. Nothing is
 * kept between calls, so each call to b constructs a separate interactor.
 */
package com.mitavik.mobile.gallery.interactor.neuralnetwork;

import com.mitavik.mobile.gallery.GalleryConfigurator;
import com.mitavik.mobile.gallery.data.repository.mediastore.MediaStoreRepository;
import com.mitavik.mobile.gallery.data.repository.predict.ImagePredictRepository;
import com.mitavik.mobile.gallery.data.source.preferences.GalleryPreferences;
import com.mitavik.mobile.gallery.interactor.analytics.AnalyticsInteractor;
import com.mitavik.mobile.gallery.interactor.fileobserver.ImageFileObserverInteractor;
import com.mitavik.mobile.rxjava.SchedulerProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class NeuralNetworkInteractorImpl__Factory implements Factory {

  /**
   * Each local is fetched by its class alone, with no name. A new constructor parameter needs a
   * matching lookup here, placed at the same position in the argument list.
   */
  @Override   public Object b(Scope scope) {
    GalleryConfigurator galleryConfigurator = scope.a(GalleryConfigurator.class);
    AnalyticsInteractor analyticsInteractor = scope.a(AnalyticsInteractor.class);
    MediaStoreRepository mediaStoreRepository = scope.a(MediaStoreRepository.class);
    ImagePredictRepository imagePredictRepository = scope.a(ImagePredictRepository.class);
    GalleryPreferences preferences = scope.a(GalleryPreferences.class);
    ImageFileObserverInteractor imageFileObserverInteractor = scope.a(ImageFileObserverInteractor.class);
    SchedulerProvider schedulerProvider = scope.a(SchedulerProvider.class);
    NeuralNetworkInteractorImpl neuralNetworkInteractorImpl = new NeuralNetworkInteractorImpl(galleryConfigurator,analyticsInteractor,mediaStoreRepository,imagePredictRepository,preferences,imageFileObserverInteractor,schedulerProvider);
    return neuralNetworkInteractorImpl;
  }

  /**
   * a, c, d, e and g all return false unconditionally, the same as in the other factories in this
   * document.
   */
  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public boolean d() {
    return false;
  }

  @Override
  public boolean e() {
    return false;
  }

  @Override
  public boolean g() {
    return false;
  }

  /**
   * f returns the scope it was given, unchanged.
   */
  @Override
  public Scope f(Scope scope) {
    return scope;
  }
}
