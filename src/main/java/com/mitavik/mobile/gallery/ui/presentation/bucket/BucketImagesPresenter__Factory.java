/*
 * Builds a BucketImagesPresenter for dependency injection. b asks the Toothpick scope for eight
 * collaborators through a, by class only, and for two more through c, by class plus a string name.
 * It then passes all ten to the constructor. The factory holds no state, so every call to b
 * produces a new presenter. The fixed answers of the remaining overrides match those of the other
 * factories here.
 */
package com.mitavik.mobile.gallery.ui.presentation.bucket;

import com.mitavik.mobile.gallery.interactor.analytics.AnalyticsInteractor;
import com.mitavik.mobile.gallery.interactor.bucket.BucketImagesInteractor;
import com.mitavik.mobile.gallery.interactor.buckets.BucketsInteractor;
import com.mitavik.mobile.gallery.interactor.fileobserver.ImageFileObserverInteractor;
import com.mitavik.mobile.gallery.interactor.image.CheckImageInteractor;
import com.mitavik.mobile.gallery.interactor.neuralnetwork.NeuralNetworkInteractor;
import com.mitavik.mobile.gallery.interactor.sortorder.SortOrderInteractor;
import com.mitavik.mobile.gallery.ui.view.bucket.BucketParams;
import com.mitavik.mobile.rxjava.SchedulerProvider;
import com.mitavik.mobile.utils.di.PrimitiveValue;

import toothpick.Factory;
import toothpick.Scope;

public final class BucketImagesPresenter__Factory implements Factory {

  @Override   public Object b(Scope scope) {
    SortOrderInteractor sortOrderInteractor = scope.a(SortOrderInteractor.class);
    NeuralNetworkInteractor neuralNetworkInteractor = scope.a(NeuralNetworkInteractor.class);
    ImageFileObserverInteractor imageFileObserverInteractor = scope.a(ImageFileObserverInteractor.class);
    CheckImageInteractor checkImageInteractor = scope.a(CheckImageInteractor.class);
    BucketsInteractor bucketsInteractor = scope.a(BucketsInteractor.class);
    BucketImagesInteractor bucketImagesInteractor = scope.a(BucketImagesInteractor.class);
    SchedulerProvider schedulerProvider = scope.a(SchedulerProvider.class);
    AnalyticsInteractor analyticsInteractor = scope.a(AnalyticsInteractor.class);
    // These two lookups pass a name alongside the class, so the scope must provide objects under
    // "bucket_params" and "allow_multiple_choices". BucketsPresenter__Factory uses the same
    // "allow_multiple_choices" name for its PrimitiveValue.
    BucketParams params = scope.c(BucketParams.class, "bucket_params");
    PrimitiveValue allowMultipleChoices = scope.c(PrimitiveValue.class, "allow_multiple_choices");
    // The arguments follow the constructor's parameter order, with the two named values last.
    // Reordering the locals does not matter, but reordering this argument list does.
    BucketImagesPresenter bucketImagesPresenter = new BucketImagesPresenter(sortOrderInteractor,neuralNetworkInteractor,imageFileObserverInteractor,checkImageInteractor,bucketsInteractor,bucketImagesInteractor,schedulerProvider,analyticsInteractor,params,allowMultipleChoices);
    return bucketImagesPresenter;
  }

  /**
   * a, c, d, e and g each return false regardless of input.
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
   * f gives back the scope passed in, untouched.
   */
  @Override
  public Scope f(Scope scope) {
    return scope;
  }
}
