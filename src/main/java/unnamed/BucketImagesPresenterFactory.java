/*
 * Toothpick factory that builds a BucketImagesPresenter by pulling each of its ten dependencies
 * from the given scope, looking up two of them by name. It declares no scope annotation, so
 * getTargetScope returns the scope it receives, and each createInstance call constructs a new
 * presenter.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class BucketImagesPresenterFactory implements Factory<BucketImagesPresenter> {
	@Override
	public boolean hasScopeAnnotation() {
		return false;
	}

	@Override
	public boolean hasProvidesSingletonInScopeAnnotation() {
		return false;
	}

	@Override
	public Scope getTargetScope(Scope scope) {
		return scope;
	}

	public BucketImagesPresenter createPresenter(Scope scope) {
		scope = this.getTargetScope(scope);
		SortOrderController sortOrderInteractor = scope.getInstance(SortOrderController.class);
		ImageSearch neuralNetworkInteractor = scope.getInstance(ImageSearch.class);
		SharedFileObserver imageFileObserverInteractor = scope.getInstance(SharedFileObserver.class);
		ImagePredictor checkImageInteractor = scope.getInstance(ImagePredictor.class);
		BucketListSource bucketsInteractor = scope.getInstance(BucketListSource.class);
		ImageListSource bucketImagesInteractor = scope.getInstance(ImageListSource.class);
		SchedulerProvider schedulers = scope.getInstance(SchedulerProvider.class);
		ScreenTrackingListener analyticsInteractor = scope.getInstance(ScreenTrackingListener.class);
		// Named bindings: the scope must hold a GallerySelection under "bucket_params" and a
		// ValueHolder under "allow_multiple_choices".
		GallerySelection params = scope.getInstance(GallerySelection.class, "bucket_params");
		ValueHolder allowMultipleChoices = scope.getInstance(ValueHolder.class, "allow_multiple_choices");
		return new BucketImagesPresenter(sortOrderInteractor, neuralNetworkInteractor, imageFileObserverInteractor, checkImageInteractor, bucketsInteractor, bucketImagesInteractor, schedulers, analyticsInteractor, params, allowMultipleChoices);
	}

	/**
	 * Toothpick entry point; it delegates to createPresenter.
	 */
	@Override
	public BucketImagesPresenter createInstance(Scope scope) {
		return this.createPresenter(scope);
	}
}
