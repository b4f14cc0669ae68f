package unnamed;

import toothpick.Scope;

public final class BucketImagesPresenterFactory implements InteractorsProviderFactory {
	@Override
	public boolean isInstanceScoped() {
		return false;
	}

	@Override
	public boolean isScopeRetained() {
		return false;
	}

	@Override
	public Scope prepareScope(Scope scope) {
		return scope;
	}

	public BucketImagesPresenter createPresenter(Scope scope) {
		scope = this.prepareScope(scope);
		SortOrderController sortOrderInteractor = (SortOrderController)scope.get(SortOrderController.class);
		ImageSearch neuralNetworkInteractor = (ImageSearch)scope.get(ImageSearch.class);
		SharedFileObserver imageFileObserverInteractor = (SharedFileObserver)scope.get(SharedFileObserver.class);
		ImagePredictor checkImageInteractor = (ImagePredictor)scope.get(ImagePredictor.class);
		BucketListSource bucketsInteractor = (BucketListSource)scope.get(BucketListSource.class);
		ImageListSource bucketImagesInteractor = (ImageListSource)scope.get(ImageListSource.class);
		SchedulerProvider schedulers = (SchedulerProvider)scope.get(SchedulerProvider.class);
		ScreenTrackingListener analyticsInteractor = (ScreenTrackingListener)scope.get(ScreenTrackingListener.class);
		GallerySelection params = (GallerySelection)scope.get(GallerySelection.class, "bucket_params");
		ValueHolder allowMultipleChoices = (ValueHolder)scope.get(ValueHolder.class, "allow_multiple_choices");
		return new BucketImagesPresenter(sortOrderInteractor, neuralNetworkInteractor, imageFileObserverInteractor, checkImageInteractor, bucketsInteractor, bucketImagesInteractor, schedulers, analyticsInteractor, params, allowMultipleChoices);
	}

	@Override
	public Object createComponent(Scope scope) {
		return (Object)this.createPresenter(scope);
	}
}
