/*
 * Runs the buckets screen as a stream of reducers: each input becomes a function from
 * BucketsViewState to BucketsViewState, and onFirstViewAttach folds these over an initial state with scan,
 * passing each result to the view on the main thread. Permission values enter through
 * runtimePermissionsRelay, and only GRANTED turns on the main stream, which merges sort order,
 * neural network state, image-check results, file events and bucket lists. The public methods
 * either push into clearSelectionRelay or forward to interactors, whose streams then return as
 * reducers. The single subscription lives in disposables until onDestroy.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.jakewharton.rxrelay2.PublishRelay;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class BucketsPresenter extends MvpPresenter<BucketsView> {

    private final SortOrderController sortOrderInteractor;
    private final ImageSearch neuralNetworkInteractor;
    private final SharedFileObserver imageFileObserverInteractor;
    private final ImagePredictor checkImageInteractor;
    private final BucketListSource bucketsInteractor;
    private final SchedulerProvider schedulers;
    private final ScreenTrackingListener analyticsInteractor;
    /**
     * Read on each onFirstViewAttach to build the initial NoneSelection.
     */
    private final ValueHolder<Boolean> allowMultipleChoices;

    /**
     * No state reaches the view until a value arrives here through onRuntimePermissionsChanged; a
     * PublishRelay does not replay, so values pushed before onFirstViewAttach subscribes are dropped.
     */
    private final PublishRelay<PermissionState> runtimePermissionsRelay;
    /**
     * Each Unit becomes the clearSelection reducer, but only while a GRANTED main stream is
     * subscribed, because this relay is merged inside buildCheckImageObservable.
     */
    private final PublishRelay<Unit> clearSelectionRelay;

    /**
     * Holds the onFirstViewAttach subscription; cleared in onDestroy.
     */
    private final CompositeDisposable disposables;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);

    public BucketsPresenter(
            SortOrderController sortOrderInteractor,
            ImageSearch neuralNetworkInteractor,
            SharedFileObserver imageFileObserverInteractor,
            ImagePredictor checkImageInteractor,
            BucketListSource bucketsInteractor,
            SchedulerProvider schedulers,
            ScreenTrackingListener analyticsInteractor,
            ValueHolder<Boolean> allowMultipleChoices) {
        Intrinsics.checkParameterIsNotNull(sortOrderInteractor, "sortOrderInteractor");
        Intrinsics.checkParameterIsNotNull(neuralNetworkInteractor, "neuralNetworkInteractor");
        Intrinsics.checkParameterIsNotNull(imageFileObserverInteractor, "imageFileObserverInteractor");
        Intrinsics.checkParameterIsNotNull(checkImageInteractor, "checkImageInteractor");
        Intrinsics.checkParameterIsNotNull(bucketsInteractor, "bucketsInteractor");
        Intrinsics.checkParameterIsNotNull(schedulers, "schedulers");
        Intrinsics.checkParameterIsNotNull(analyticsInteractor, "analyticsInteractor");
        Intrinsics.checkParameterIsNotNull(allowMultipleChoices, "allowMultipleChoices");
        this.sortOrderInteractor = sortOrderInteractor;
        this.neuralNetworkInteractor = neuralNetworkInteractor;
        this.imageFileObserverInteractor = imageFileObserverInteractor;
        this.checkImageInteractor = checkImageInteractor;
        this.bucketsInteractor = bucketsInteractor;
        this.schedulers = schedulers;
        this.analyticsInteractor = analyticsInteractor;
        this.allowMultipleChoices = allowMultipleChoices;
        PublishRelay<PermissionState> runtimePermissionsRelay = PublishRelay.create();
        Intrinsics.checkExpressionValueIsNotNull(runtimePermissionsRelay, "PublishRelay.create<PermissionState>()");
        this.runtimePermissionsRelay = runtimePermissionsRelay;
        PublishRelay<Unit> clearSelectionRelay = PublishRelay.create();
        Intrinsics.checkExpressionValueIsNotNull(clearSelectionRelay, "PublishRelay.create<Unit>()");
        this.clearSelectionRelay = clearSelectionRelay;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Maps a permission value to its reducer stream. GRANTED returns the long-lived main stream.
     * DENIED and UNKNOWN each return one reducer that completes at once, and the exception covers
     * any enum value outside these three.
     */
    private final Observable<Function1<BucketsViewState, BucketsViewState>> getResolveRuntimePermissionsObservable(PermissionState runtimePermissions) {
        Observable<Function1<BucketsViewState, BucketsViewState>> justBucketsPermissionsGranted;
        String message;
        switch (runtimePermissions) {
            case GRANTED:
                return buildMainStateObservable();
            case DENIED:
                justBucketsPermissionsGranted = Observable.just(BucketsReducers.INSTANCE.permissionDenied());
                message = "Observable.just(BucketsP\u2026ntimePermissionsDenied())";
                break;
            case UNKNOWN:
                justBucketsPermissionsGranted = Observable.just(BucketsReducers.INSTANCE.permissionUnknown());
                message = "Observable.just(BucketsP\u2026timePermissionsUnknown())";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        Intrinsics.checkExpressionValueIsNotNull(justBucketsPermissionsGranted, message);
        return justBucketsPermissionsGranted;
    }

    // Lets the function reference in onFirstViewAttach reach the private method above.
    public static final Observable resolveRuntimePermissionsObservable(BucketsPresenter bucketsPresenter, PermissionState runtimePermissions) {
        return bucketsPresenter.getResolveRuntimePermissionsObservable(runtimePermissions);
    }

    private final Observable<Function1<BucketsViewState, BucketsViewState>> buildMainStateObservable() {
        // Sort order values are moved onto the computation scheduler before they are shared.
        Observable<SortOrder> sortOrders = this.sortOrderInteractor.observeSortOrder().observeOn(this.schedulers.computation());
        Intrinsics.checkExpressionValueIsNotNull(sortOrders, "sortOrderInteractor // \u041d\u2026schedulers.computation())");
        // replay(1).refCount() gives the sort-order reducer and the bucket fetch below one shared
        // upstream subscription and hands the latest order to whichever subscribes second. The
        // upstream is dropped once both have unsubscribed.
        Observable<SortOrder> cache = sortOrders.replay(1).refCount();
        Intrinsics.checkExpressionValueIsNotNull(cache, "replay(1).refCount()");
        Function1 sortOrderChangedFunction = new SortOrderChangedFunction(BucketsReducers.INSTANCE);
        Observable sortOrderObservable = cache.map(new FunctionAdapter2(sortOrderChangedFunction));
        Function1 neuralNetworkStateFunction = new NeuralNetworkStateFunction(BucketsReducers.INSTANCE);
        Observable neuralNetworkStateObservable = this.neuralNetworkInteractor.observeState().map(new FunctionAdapter2(neuralNetworkStateFunction));
        Observable<Function1<BucketsViewState, BucketsViewState>> checkImageObservable = buildCheckImageObservable();
        Function1 bucketsFetchFunction = new BucketsFetchFunction(this.bucketsInteractor);
        // Each sort order starts a new bucket query through BucketsFetchFunction; under switchMap,
        // the query started for the previous order is disposed when a new order arrives. Every
        // BucketListSource.BucketListPage becomes an onBucketsChanged reducer.
        Observable bucketsObservable = cache.hide().switchMap(new FunctionAdapter2(bucketsFetchFunction)).map(new FunctionAdapter2(new BucketsChangedFunction(BucketsReducers.INSTANCE)));
        // The merged reducers reach scan in whatever order their sources emit; no source waits for
        // another.
        Observable merged = Observable.mergeArray(sortOrderObservable, neuralNetworkStateObservable, checkImageObservable, bucketsObservable);
        Intrinsics.checkExpressionValueIsNotNull(merged, "Observable.mergeArray(\n \u2026cketsObservable\n        )");
        return merged;
    }

    private final Observable<Function1<BucketsViewState, BucketsViewState>> buildCheckImageObservable() {
        // Shared so the success and failure branches below subscribe to observeResults only once
        // between them.
        Observable<ImagePredictor.ImagePredictResult> cache = this.checkImageInteractor.observeResults().replay(1).refCount();
        Intrinsics.checkExpressionValueIsNotNull(cache, "replay(1).refCount()");
        Observable successes = cache.ofType(ImagePredictor.ImagePredictResult.Success.class);
        Intrinsics.checkExpressionValueIsNotNull(successes, "ofType(R::class.java)");
        // Maps each Success to the value passed to onBucketImageClick, which casts it to
        // BucketImage.
        Function1 imageProperty = (Function1) ImageProperty.INSTANCE;
        Object mapper = imageProperty;
        if (imageProperty != null) {
            mapper = new FunctionAdapter2(imageProperty);
        }
        Observable selectedImages = successes.map((Function) mapper);
        Function1 bucketImageClickFunction = new BucketImageClickFunction(BucketsReducers.INSTANCE);
        Observable imageClickObservable = selectedImages.map(new FunctionAdapter2(bucketImageClickFunction));
        Observable failures = cache.ofType(ImagePredictor.ImagePredictResult.Failure.class);
        Intrinsics.checkExpressionValueIsNotNull(failures, "ofType(R::class.java)");
        // Failures never change the state: the view is told on the main thread, and then switchMap
        // through EmptyStateMapper turns each failure into an empty stream.
        Observable imageFailures = failures.observeOn(this.schedulers.mainThread()).doOnNext(new Consumer<ImagePredictor.ImagePredictResult.Failure>() {
            @Override
            public final void accept(ImagePredictor.ImagePredictResult.Failure failure) {
                BucketsPresenter.this.getViewState().onImageCanNotBeSelected(failure.getImage(), failure.getThrowable());
            }
        }).switchMap((Function) EmptyStateMapper.INSTANCE);
        Observable clearSelectionObservable = this.clearSelectionRelay.map((Function) ResetStateMapper.INSTANCE);
        // Created and deleted file events are merged, and both go to the same onFileRemoved
        // reducer.
        Observable fileEvents = Observable.mergeArray(this.imageFileObserverInteractor.observeCreatedFiles(), this.imageFileObserverInteractor.observeDeletedFiles());
        Function1 fileRemovedFunction = new FileRemovedFunction(BucketsReducers.INSTANCE);
        Observable fileRemovedObservable = fileEvents.map(new FunctionAdapter2(fileRemovedFunction));
        Observable merged = Observable.mergeArray(imageClickObservable, imageFailures, clearSelectionObservable, fileRemovedObservable);
        Intrinsics.checkExpressionValueIsNotNull(merged, "Observable.mergeArray(\n \u2026movedObservable\n        )");
        return merged;
    }

    public final void selectBucket(Bucket bucket) {
        Intrinsics.checkParameterIsNotNull(bucket, "bucket");
        // The clear is pushed before the view call, so the clearSelection reducer is emitted
        // before the view opens the bucket.
        this.clearSelectionRelay.accept(Unit.INSTANCE);
        getViewState().showBucketImages(bucket);
    }

    public final void selectChoice(Selection<BucketImage> selection) {
        Intrinsics.checkParameterIsNotNull(selection, "choice");
        // Clears the current selection before handing the given one to the view.
        this.clearSelectionRelay.accept(Unit.INSTANCE);
        getViewState().showInterestItems(selection);
    }

    public final void onRuntimePermissionsChanged(PermissionState runtimePermissions) {
        Intrinsics.checkParameterIsNotNull(runtimePermissions, "runtimePermissions");
        this.runtimePermissionsRelay.accept(runtimePermissions);
    }

    /**
     * Stores the order and reports it to analytics. This method emits no reducer itself; any state
     * change has to come through observeSortOrder.
     */
    public final void onSortOrderSelected(SortOrder sortOrder) {
        Intrinsics.checkParameterIsNotNull(sortOrder, "sortOrder");
        this.sortOrderInteractor.setSortOrder(sortOrder);
        this.analyticsInteractor.onSortOrderChanged(sortOrder);
    }

    public final void checkBucketImage(BucketImage bucketImage) {
        Intrinsics.checkParameterIsNotNull(bucketImage, "bucketImage");
        // The outcome comes back later through observeResults, as a Success or a Failure.
        this.checkImageInteractor.addImage(bucketImage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes the subscription but leaves the container usable, so a later onFirstViewAttach can
        // add a new one.
        this.disposables.clear();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        Observable<PermissionState> permissionStates = this.runtimePermissionsRelay.hide();
        // A function reference to getResolveRuntimePermissionsObservable. invoke routes through
        // the static accessor, while getName, getOwner and getSignature only give reflection
        // metadata.
        final class ResolveRuntimePermissionsFunction extends FunctionReference implements Function1 {
            ResolveRuntimePermissionsFunction(BucketsPresenter bucketsPresenter) {
                super(1, bucketsPresenter);
            }

            @Override
            public Object invoke(Object obj) {
                return resolveRuntimePermissionsObservable((PermissionState) obj);
            }

            public final Observable<Function1<BucketsViewState, BucketsViewState>> resolveRuntimePermissionsObservable(PermissionState runtimePermissions) {
                Intrinsics.checkParameterIsNotNull(runtimePermissions, "p1");
                return BucketsPresenter.resolveRuntimePermissionsObservable((BucketsPresenter) this.receiver, runtimePermissions);
            }

            @Override // kotlin.jvm.internal.CallableReference
            public final String getName() {
                return "getResolveRuntimePermissionsObservable";
            }

            @Override // kotlin.jvm.internal.CallableReference
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(BucketsPresenter.class);
            }

            @Override // kotlin.jvm.internal.CallableReference
            public final String getSignature() {
                return "getResolveRuntimePermissionsObservable(Lcom/mitavik/mobile/gallery/ui/presentation/RuntimePermissions;)Lio/reactivex/Observable;";
            }
        }

        Function1 resolveRuntimePermissionsFunction = new ResolveRuntimePermissionsFunction(this);
        // switchMap disposes the stream for an earlier permission value when a new value
        // arrives; results move to the computation scheduler before scan.
        Observable partialViewStatesObservable = permissionStates.switchMap(new FunctionAdapter2(resolveRuntimePermissionsFunction)).observeOn(this.schedulers.computation());
        // Seed for scan, with a NoneSelection built from the current allowMultipleChoices value;
        // scan emits this seed first, before any reducer runs.
        BucketsViewState initialState = new BucketsViewState(false, null, null, (Selection) new Selection.NoneSelection(this.allowMultipleChoices.getValue().booleanValue()), null, false, false, 119, null);
        CompositeDisposable compositeDisposable = this.disposables;
        Function2 partialStateApplier = PartialStateApplier.INSTANCE;
        Object applier = partialStateApplier;
        // PartialStateApplier calls each reducer on the previous state, so reducers apply in the
        // order they arrive. Each state is then delivered on the main thread.
        Observable viewStates = partialViewStatesObservable.scan(initialState, (BiFunction) (applier != null ? new BiFunctionAdapter(partialStateApplier) : applier)).hide().observeOn(this.schedulers.mainThread());
        Function1 viewStateConsumer = new ViewStateConsumer(getViewState());
        Consumer onNext = new ConsumerAdapter(viewStateConsumer);
        Function1 errorHandler = RxErrorLoggers.createLogger$default(RxErrorLoggers.instance, false, 1, null);
        Object onError = errorHandler;
        // An error from any merged source ends the whole chain and goes to the RxErrorLoggers
        // handler, and no further states reach the view after it.
        Disposable disposable = viewStates.subscribe(onNext, (Consumer) (onError != null ? new ConsumerAdapter(errorHandler) : onError));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "partialViewStatesObserva\u2026owable.printStackTrace())");
        compositeDisposable.add(disposable);
    }

    /**
     * Only dispatches an action. The state changes only if the interactor's observeState later
     * emits, and that happens solely while the GRANTED stream is subscribed.
     */
    public final void enableNeuralNetwork() {
        this.neuralNetworkInteractor.dispatch(new ImageSearch.Action.SearchRunningAction(true));
    }

    public final void disableNeuralNetwork() {
        this.neuralNetworkInteractor.dispatch(new ImageSearch.Action.SearchRunningAction(false));
    }

    public final void clearSelection() {
        // Has an effect only while the GRANTED main stream is subscribed.
        this.clearSelectionRelay.accept(Unit.INSTANCE);
    }

    public final void resetNeuralNetwork() {
        this.neuralNetworkInteractor.dispatch(ImageSearch.Action.SearchResetAction.RESET);
    }
}
