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
		SortOrderController sortOrderInteractor = (SortOrderController)scope.getInstance(SortOrderController.class);
		ImageSearch neuralNetworkInteractor = (ImageSearch)scope.getInstance(ImageSearch.class);
		SharedFileObserver imageFileObserverInteractor = (SharedFileObserver)scope.getInstance(SharedFileObserver.class);
		ImagePredictor checkImageInteractor = (ImagePredictor)scope.getInstance(ImagePredictor.class);
		BucketListSource bucketsInteractor = (BucketListSource)scope.getInstance(BucketListSource.class);
		ImageListSource bucketImagesInteractor = (ImageListSource)scope.getInstance(ImageListSource.class);
		SchedulerProvider schedulers = (SchedulerProvider)scope.getInstance(SchedulerProvider.class);
		ScreenTrackingListener analyticsInteractor = (ScreenTrackingListener)scope.getInstance(ScreenTrackingListener.class);
		GallerySelection params = (GallerySelection)scope.getInstance(GallerySelection.class, "bucket_params");
		ValueHolder allowMultipleChoices = (ValueHolder)scope.getInstance(ValueHolder.class, "allow_multiple_choices");
		return new BucketImagesPresenter(sortOrderInteractor, neuralNetworkInteractor, imageFileObserverInteractor, checkImageInteractor, bucketsInteractor, bucketImagesInteractor, schedulers, analyticsInteractor, params, allowMultipleChoices);
	}

	@Override
	public BucketImagesPresenter createInstance(Scope scope) {
		return this.createPresenter(scope);
	}
}
