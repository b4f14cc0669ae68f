/*
 * Folds several RxJava streams into one view state for a gallery screen. Each stream maps its
 * events to reducer functions, and onFirstViewAttach scans them from an initial state, pushing
 * every result to the view on the main thread. Each permission change rebuilds the pipeline
 * through switchMap. The GallerySelection variant chooses between a bucket pipeline (bucket id,
 * sort order, bucket list and images) and an image-search pipeline, and both also merge shared
 * click, failure, refresh and file streams. The public setters feed relays or interactors that
 * those streams observe.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class BucketImagesPresenter extends MvpPresenter<BucketImagesView> {
	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}

	public static final Companion companion = new Companion(null);
	private final SortOrderController sortOrderInteractor;
	private final ImageSearch neuralNetworkInteractor;
	private final SharedFileObserver imageFileObserverInteractor;
	private final ImagePredictor checkImageInteractor;
	private final BucketListSource bucketsInteractor;
	private final ImageListSource bucketImagesInteractor;
	private final SchedulerProvider schedulers;
	private final ScreenTrackingListener analyticsInteractor;
	private final GallerySelection params;
	/**
	 * Read once, in onFirstViewAttach, to build the initial selection; this code does not read
	 * later changes to the holder.
	 */
	private final ValueHolder<Boolean> allowMultipleChoices;
	/**
	 * PublishRelay, so permission states sent before onFirstViewAttach subscribes are not kept.
	 */
	private final PublishRelay<PermissionState> runtimePermissionsRelay;
	private final Relay<Long> bucketIdRelay;
	/**
	 * Each Unit becomes a clear-selection reducer in createCommonObservable.
	 */
	private final PublishRelay<Unit> refreshRelay;
	private final CompositeDisposable disposables;

	public BucketImagesPresenter(SortOrderController sortOrderInteractor, ImageSearch neuralNetworkInteractor, SharedFileObserver imageFileObserverInteractor, ImagePredictor checkImageInteractor, BucketListSource bucketsInteractor, ImageListSource bucketImagesInteractor, SchedulerProvider schedulers, ScreenTrackingListener analyticsInteractor, GallerySelection params, ValueHolder<Boolean> allowMultipleChoices) {
		super();
		Intrinsics.checkParameterIsNotNull(sortOrderInteractor, "sortOrderInteractor");
		Intrinsics.checkParameterIsNotNull(neuralNetworkInteractor, "neuralNetworkInteractor");
		Intrinsics.checkParameterIsNotNull(imageFileObserverInteractor, "imageFileObserverInteractor");
		Intrinsics.checkParameterIsNotNull(checkImageInteractor, "checkImageInteractor");
		Intrinsics.checkParameterIsNotNull(bucketsInteractor, "bucketsInteractor");
		Intrinsics.checkParameterIsNotNull(bucketImagesInteractor, "bucketImagesInteractor");
		Intrinsics.checkParameterIsNotNull(schedulers, "schedulers");
		Intrinsics.checkParameterIsNotNull(analyticsInteractor, "analyticsInteractor");
		Intrinsics.checkParameterIsNotNull(params, "params");
		Intrinsics.checkParameterIsNotNull(allowMultipleChoices, "allowMultipleChoices");
		this.sortOrderInteractor = sortOrderInteractor;
		this.neuralNetworkInteractor = neuralNetworkInteractor;
		this.imageFileObserverInteractor = imageFileObserverInteractor;
		this.checkImageInteractor = checkImageInteractor;
		this.bucketsInteractor = bucketsInteractor;
		this.bucketImagesInteractor = bucketImagesInteractor;
		this.schedulers = schedulers;
		this.analyticsInteractor = analyticsInteractor;
		this.params = params;
		this.allowMultipleChoices = allowMultipleChoices;
		PublishRelay<PermissionState> permissionsRelay = PublishRelay.create();
		Intrinsics.checkExpressionValueIsNotNull(permissionsRelay, "PublishRelay.create<PermissionState>()");
		this.runtimePermissionsRelay = permissionsRelay;
		GallerySelection currentParams = this.params;
		Relay<Long> idRelay;
		// Image-search mode starts with no bucket id, and only the bucket pipeline reads this
		// relay.
		if (currentParams instanceof GallerySelection.SelectedImages) {
			PublishRelay<Long> publishRelay = PublishRelay.create();
			Intrinsics.checkExpressionValueIsNotNull(publishRelay, "PublishRelay.create<Long>()");
			idRelay = publishRelay;
		} else {
			if (!(currentParams instanceof GallerySelection.SelectedId)) {
				throw new NoWhenBranchMatchedException();
			}

			// Bucket mode seeds a BehaviorRelay, so the pipeline gets the selected id at once, and
			// any rebuilt pipeline gets the latest id set through setBucketId.
			long bucketId = ((GallerySelection.SelectedId)this.params).getSelectedId();
			BehaviorRelay<Long> behaviorRelay = BehaviorRelay.createDefault(bucketId);
			Intrinsics.checkExpressionValueIsNotNull(behaviorRelay, "BehaviorRelay.createDefault(params.bucketId)");
			idRelay = behaviorRelay;
		}

		this.bucketIdRelay = idRelay;
		PublishRelay<Unit> unitRelay = PublishRelay.create();
		Intrinsics.checkExpressionValueIsNotNull(unitRelay, "PublishRelay.create<Unit>()");
		this.refreshRelay = unitRelay;
		this.disposables = new CompositeDisposable();
	}

	/**
	 * Static bridge that lets the ResolvePermissionsFunction reference in onFirstViewAttach reach
	 * the private method.
	 */
	public static final Observable resolvePermissions(BucketImagesPresenter presenter, PermissionState runtimePermissions) {
		return presenter.getResolveRuntimePermissionsObservable(runtimePermissions);
	}

	public static final ImageListSource getBucketImagesInteractor(BucketImagesPresenter presenter) {
		return presenter.bucketImagesInteractor;
	}

	private final Observable getResolveRuntimePermissionsObservable(PermissionState runtimePermissions) {
		Observable observable;
		String expression;
		// GRANTED builds the full data pipeline. DENIED and UNKNOWN emit a single reducer that
		// marks the state, then complete.
		switch (runtimePermissions) {
		case GRANTED:
			return this.createGrantedObservable();
		case DENIED:
			observable = Observable.just(ViewStateReducers.INSTANCE.permissionDenied());
			expression = "Observable.just(BucketIm\u2026ntimePermissionsDenied())";
			break;
		case UNKNOWN:
			observable = Observable.just(ViewStateReducers.INSTANCE.permissionUnknown());
			expression = "Observable.just(BucketIm\u2026timePermissionsUnknown())";
			break;
		default:
			throw new NoWhenBranchMatchedException();
		}

		Intrinsics.checkExpressionValueIsNotNull(observable, expression);
		return observable;
	}

	private final Observable createGrantedObservable() {
		if (this.params instanceof GallerySelection.SelectedImages) {
			return this.createNeuralNetworkObservable();
		} else if (this.params instanceof GallerySelection.SelectedId) {
			return this.createBucketObservable();
		} else {
			throw new NoWhenBranchMatchedException();
		}
	}

	private final Observable createNeuralNetworkObservable() {
		// Each image-search state becomes a reducer, merged with the shared click, failure,
		// refresh and file streams.
		Observable stateObservable = this.neuralNetworkInteractor.observeState().map(new FunctionMapper(new NeuralNetworkStateChangedFunction(ViewStateReducers.INSTANCE)));
		Observable merged = Observable.mergeArray(stateObservable, this.createCommonObservable());
		Intrinsics.checkExpressionValueIsNotNull(merged, "Observable.mergeArray(in\u2026rvable, choiceObservable)");
		return merged;
	}

	private final Observable createBucketObservable() {
		// Ids move to the computation scheduler and are shared with replay(1).refCount. The id
		// reducer stream and the image query then use one relay subscription, and a subscriber
		// that joins later still gets the last id.
		Observable observedBucketIds = this.bucketIdRelay.observeOn(this.schedulers.computation());
		Intrinsics.checkExpressionValueIsNotNull(observedBucketIds, "bucketIdRelay // \u041d\u0430\u0431\u043b\u044e\u0434\u0430\u2026schedulers.computation())");
		Observable bucketIds = observedBucketIds.replay(1).refCount();
		Intrinsics.checkExpressionValueIsNotNull(bucketIds, "replay(1).refCount()");
		Observable observedSortOrders = this.sortOrderInteractor.observeSortOrder().observeOn(this.schedulers.computation());
		Intrinsics.checkExpressionValueIsNotNull(observedSortOrders, "sortOrderInteractor // \u041d\u2026schedulers.computation())");
		// Sort orders are shared the same way, between the sort-order reducer and the image query.
		Observable sortOrders = observedSortOrders.replay(1).refCount();
		Intrinsics.checkExpressionValueIsNotNull(sortOrders, "replay(1).refCount()");
		// The bucket list is always loaded by name, whatever sort order is chosen.
		Observable bucketsObservable = this.bucketsInteractor.loadBuckets(SortOrder.BY_NAME).map(new FunctionMapper(new BucketsChangedFunction(ViewStateReducers.INSTANCE)));
		// switchMap disposes the running image load whenever a new id and order pair arrives. For
		// example, if the load for (5, A) is running and (5, B) arrives, the first load is dropped
		// and (5, B) starts.
		Observable bucketImages = PairCombiner.INSTANCE.combineLatestPairs(bucketIds, sortOrders).hide().switchMap(new Function() {
			public final Observable loadBucketImages(Pair pair) {
				Intrinsics.checkParameterIsNotNull(pair, "<name for destructuring parameter 0>");
				long bucketId = ((Number)pair.component1()).longValue();
				SortOrder sortOrder = (SortOrder)pair.component2();
				return getBucketImagesInteractor(BucketImagesPresenter.this).loadImages(bucketId, sortOrder);
			}

			@Override
			public Object apply(Object value) {
				return this.loadBucketImages((Pair)value);
			}
		});
		Observable bucketImagesObservable = bucketImages.map(new FunctionMapper(new BucketImagesChangedFunction(ViewStateReducers.INSTANCE)));
		Observable bucketIdObservable = bucketIds.map(new FunctionMapper(new BucketIdChangedFunction(ViewStateReducers.INSTANCE)));
		Observable choiceObservable = this.createCommonObservable();
		// The merged streams run concurrently, and their reducers reach scan in arrival order. No
		// ordering between bucket, image and id updates is guaranteed.
		Observable merged = Observable.mergeArray(new Observable[]{bucketIdObservable, sortOrders.map(new FunctionMapper(new SortOrderChangedFunction(ViewStateReducers.INSTANCE))), bucketsObservable, bucketImagesObservable, choiceObservable});
		Intrinsics.checkExpressionValueIsNotNull(merged, "Observable.mergeArray(\n \u2026hoiceObservable\n        )");
		return merged;
	}

	private final Observable createCommonObservable() {
		// Results are shared, so the success and failure branches below use one subscription to
		// the predictor.
		Observable results = this.checkImageInteractor.observeResults().replay(1).refCount();
		Intrinsics.checkExpressionValueIsNotNull(results, "replay(1).refCount()");
		Observable successes = results.ofType(ImagePredictor.ImagePredictResult.Success.class);
		Intrinsics.checkExpressionValueIsNotNull(successes, "ofType(R::class.java)");
		// The property reference is wrapped in FunctionMapper so that Rx map can call it, turning
		// each Success into its image before the click reducer is built.
		Object imageMapper = (Function1)BucketImageProperty.IMAGE;
		if (imageMapper != null) {
			imageMapper = new FunctionMapper((Function1)imageMapper);
		}

		Observable clickObservable = successes.map((Function)imageMapper).map(new FunctionMapper(new BucketImageClickFunction(ViewStateReducers.INSTANCE)));
		Observable failures = results.ofType(ImagePredictor.ImagePredictResult.Failure.class);
		Intrinsics.checkExpressionValueIsNotNull(failures, "ofType(R::class.java)");
		// Failures switch to the main thread to notify the view, then flatMap to an empty
		// Observable, so they add no reducer to the state stream.
		Observable failureObservable = failures.observeOn(this.schedulers.mainThread()).doOnNext((Consumer) (new Consumer() {
			public final void onFailure(ImagePredictor.ImagePredictResult.Failure failure) {
				BucketImagesPresenter.this.getViewState().onImageCanNotBeSelected(failure.getImage(), failure.getThrowable());
			}

			@Override
			public void accept(Object value) {
				this.onFailure((ImagePredictor.ImagePredictResult.Failure)value);
			}
		})).flatMap((Function)EmptyObservableMapper.INSTANCE);
		Observable refreshObservable = this.refreshRelay.map((Function)ResetStateMapper.INSTANCE);
		// Created and deleted files both go through the same onFileRemoved reducer.
		Observable fileObservable = Observable.mergeArray(new Observable[]{this.imageFileObserverInteractor.observeCreatedFiles(), this.imageFileObserverInteractor.observeDeletedFiles()});
		fileObservable = fileObservable.map(new FunctionMapper(new FileRemovedFunction(ViewStateReducers.INSTANCE)));
		Observable merged = Observable.mergeArray(new Observable[]{clickObservable, failureObservable, refreshObservable, fileObservable});
		Intrinsics.checkExpressionValueIsNotNull(merged, "Observable.mergeArray(\n \u2026movedObservable\n        )");
		return merged;
	}

	/**
	 * Has an effect only after onFirstViewAttach has subscribed. The switchMap there then replaces
	 * any running pipeline with one for the new state.
	 */
	public final void setRuntimePermissions(PermissionState runtimePermissions) {
		Intrinsics.checkParameterIsNotNull(runtimePermissions, "runtimePermissions");
		this.runtimePermissionsRelay.accept(runtimePermissions);
	}

	/**
	 * Passes the order to the interactor, whose observeSortOrder stream the bucket pipeline reads,
	 * then reports it to analytics.
	 */
	public final void setSortOrder(SortOrder sortOrder) {
		Intrinsics.checkParameterIsNotNull(sortOrder, "sortOrder");
		this.sortOrderInteractor.setSortOrder(sortOrder);
		this.analyticsInteractor.onSortOrderChanged(sortOrder);
	}

	/**
	 * The checker's results, read from observeResults in createCommonObservable, decide whether a
	 * click reducer or a failure message follows.
	 */
	public final void checkBucketImage(BucketImage bucketImage) {
		Intrinsics.checkParameterIsNotNull(bucketImage, "bucketImage");
		this.checkImageInteractor.addImage(bucketImage);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Disposes the state subscription. clear leaves the container reusable, unlike dispose.
		this.disposables.clear();
	}

	@Override
	protected void onFirstViewAttach() {
		super.onFirstViewAttach();
		Observable permissions = this.runtimePermissionsRelay.hide();
		// Function reference that lets switchMap call the private permission method through the
		// static bridge.
		final class ResolvePermissionsFunction extends FunctionReference implements Function1 {
			ResolvePermissionsFunction(BucketImagesPresenter presenter) {
				super(1, presenter);
			}

			@Override
			public Object invoke(Object value) {
				return this.resolvePermissions((PermissionState)value);
			}

			public final Observable resolvePermissions(PermissionState p1) {
				Intrinsics.checkParameterIsNotNull(p1, "p1");
				return BucketImagesPresenter.resolvePermissions((BucketImagesPresenter)this.receiver, p1);
			}

			@Override
			public final String getName() {
				return "getResolveRuntimePermissionsObservable";
			}

			@Override
			public final KDeclarationContainer getOwner() {
				return Reflection.getOrCreateKotlinClass(BucketImagesPresenter.class);
			}

			@Override
			public final String getSignature() {
				return "getResolveRuntimePermissionsObservable(Lcom/mitavik/mobile/gallery/ui/presentation/RuntimePermissions;)Lio/reactivex/Observable;";
			}
		}
		// switchMap disposes the previous pipeline on each new permission state, and the work then
		// moves to the computation scheduler.
		Observable partialViewStates = permissions.switchMap(new FunctionMapper(new ResolvePermissionsFunction(this))).observeOn(this.schedulers.computation());
		Selection selection;
		// Image-search mode starts with the passed images selected and bucket mode with nothing
		// selected. Both use the multiple-choice flag.
		if (this.params instanceof GallerySelection.SelectedImages) {
			selection = Selection.Companion.of(this.allowMultipleChoices.getValue().booleanValue(), ((GallerySelection.SelectedImages)this.params).getSelected());
		} else {
			if (!(this.params instanceof GallerySelection.SelectedId)) {
				throw new NoWhenBranchMatchedException();
			}

			selection = (Selection)(new Selection.NoneSelection<>(this.allowMultipleChoices.getValue().booleanValue()));
		}

		BucketImagesViewState initialState = new BucketImagesViewState(false, false, null, null, false, null, null, selection, null, false, 895, null);
		CompositeDisposable currentDisposables = this.disposables;
		// scan emits initialState first, then applies each reducer to the previous state through
		// CallbackInvoker, and the results reach the view on the main thread. Errors are logged,
		// and under RxJava rules an error ends the subscription.
		Disposable disposable = partialViewStates.scan(initialState, new BiFunctionAdapter2(CallbackInvoker.INSTANCE)).hide().observeOn(this.schedulers.mainThread()).subscribe(new FunctionConsumer5(new ViewStateChangedFunction(this.getViewState())), new FunctionConsumer5(RxErrorLoggers.createLogger$default(RxErrorLoggers.instance, false, 1, null)));
		Intrinsics.checkExpressionValueIsNotNull(disposable, "partialViewStatesObserva\u2026owable.printStackTrace())");
		currentDisposables.add(disposable);
	}

	/**
	 * Dispatches only in image-search mode; in bucket mode it does nothing.
	 */
	public final void enableNeuralNetwork() {
		if (this.params instanceof GallerySelection.SelectedImages) {
			this.neuralNetworkInteractor.dispatch((ImageSearch.Action)(new ImageSearch.Action.SearchRunningUpdateAction(true)));
		} else if (!(this.params instanceof GallerySelection.SelectedId)) {
			throw new NoWhenBranchMatchedException();
		}

	}

	/**
	 * Same rule as enableNeuralNetwork, with the flag set to false.
	 */
	public final void disableNeuralNetwork() {
		if (this.params instanceof GallerySelection.SelectedImages) {
			this.neuralNetworkInteractor.dispatch((ImageSearch.Action)(new ImageSearch.Action.SearchRunningUpdateAction(false)));
		} else if (!(this.params instanceof GallerySelection.SelectedId)) {
			throw new NoWhenBranchMatchedException();
		}

	}

	/**
	 * Clears the current selection through refreshRelay. This works only while a granted pipeline
	 * is subscribed.
	 */
	public final void refresh() {
		this.refreshRelay.accept(Unit.INSTANCE);
	}

	/**
	 * Only the bucket pipeline reads this relay. Because it is a BehaviorRelay in that mode, the
	 * latest id also seeds a pipeline rebuilt after a permission change.
	 */
	public final void setBucketId(long bucketId) {
		this.bucketIdRelay.accept(bucketId);
	}
}
