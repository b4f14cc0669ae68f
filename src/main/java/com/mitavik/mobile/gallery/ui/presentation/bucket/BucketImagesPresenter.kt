package com.mitavik.mobile.gallery.ui.presentation.bucket

import com.mitavik.mobile.gallery.data.entity.SortOrder
import com.mitavik.mobile.gallery.interactor.analytics.AnalyticsInteractor
import com.mitavik.mobile.gallery.interactor.bucket.BucketImagesInteractor
import com.mitavik.mobile.gallery.interactor.buckets.BucketsInteractor
import com.mitavik.mobile.gallery.interactor.fileobserver.ImageFileObserverInteractor
import com.mitavik.mobile.gallery.interactor.image.CheckImageInteractor
import com.mitavik.mobile.gallery.interactor.neuralnetwork.NeuralNetworkInteractor
import com.mitavik.mobile.gallery.interactor.sortorder.SortOrderInteractor
import com.mitavik.mobile.gallery.ui.presentation.RuntimePermissions
import com.mitavik.mobile.gallery.ui.view.bucket.BucketParams
import com.mitavik.mobile.rxjava.RxThrowable
import com.mitavik.mobile.rxjava.SchedulerProvider
import com.mitavik.mobile.rxjava.observables.Observables
import com.mitavik.mobile.utils.di.PrimitiveValue
import com.mitavik.mobile.widgets.recyclerview.Choice
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import moxy.InjectViewState
import moxy.MvpPresenter

/**
 * Presenter that drives BucketImagesView from one stream of reducers, each built from runtime
 * permissions, the bucket or interest items in params, sort order, image checks and file events,
 * and folded into a single BucketImagesViewState.
 */
@InjectViewState
class BucketImagesPresenter @Inject constructor(
    private val sortOrderInteractor: SortOrderInteractor,
    private val neuralNetworkInteractor: NeuralNetworkInteractor,
    private val imageFileObserverInteractor: ImageFileObserverInteractor,
    private val checkImageInteractor: CheckImageInteractor,
    private val bucketsInteractor: BucketsInteractor,
    private val bucketImagesInteractor: BucketImagesInteractor,
    private val schedulers: SchedulerProvider,
    private val analyticsInteractor: AnalyticsInteractor,
    private val params: BucketParams,
    private val allowMultipleChoices: PrimitiveValue<Boolean>
) : MvpPresenter<BucketImagesView>() {

    /**
     * PublishRelay keeps no value, so permissions pushed before onFirstViewAttach subscribes are
     * lost; nothing else happens until one arrives.
     */
    internal val permissionsRelay = PublishRelay.create<RuntimePermissions>()
    /**
     * For WithId the BehaviorRelay starts with params.bucketId, so the images query can start as
     * soon as permissions are GRANTED; the PublishRelay for InterestItems is only read in the
     * WithId branch below.
     */
    internal val bucketIdRelay: Relay<Long> = when (params) {
        is BucketParams.WithId -> BehaviorRelay.createDefault(params.bucketId)
        is BucketParams.InterestItems -> PublishRelay.create<Long>()
    }
    /**
     * Each Unit pushed here becomes a clearChoices reducer, but only while permissions are
     * GRANTED, because getChoiceObservable is subscribed only in that branch.
     */
    internal val clearChoicesRelay = PublishRelay.create<Unit>()

    /**
     * Holds the single view-state subscription made in onFirstViewAttach and is disposed in
     * onDestroy.
     */
    val disposables = CompositeDisposable()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Drops repeats so that sending the same permission again does not restart every data
        // stream through the switchMap below.
        val permissionsObservable = permissionsRelay.distinctUntilChanged()

        // switchMap disposes the previous inner stream on each new permission value, so going from
        // GRANTED to DENIED stops all bucket, image and choice streams.
        val partialViewStatesObservable = permissionsObservable
            .switchMap { getResolveRuntimePermissionsObservable(it) }
            .observeOn(schedulers.computation())

        // Sets the starting selection from the given items. For example, three items in
        // single-choice mode fall through to None, while one item gives Single(items[0]).
        val initialChoices = when (params) {
            is BucketParams.WithId -> Choice.None<ImageDisplayModel>(allowMultipleChoices.value)
            is BucketParams.InterestItems -> {
                val items = params.items
                when {
                    items.isEmpty() -> Choice.None(allowMultipleChoices.value)
                    !allowMultipleChoices.value && items.size == 1 -> Choice.Single(items[0])
                    // toMutableList copies the items, so later edits to the Multiple choice do not
                    // touch params.items.
                    allowMultipleChoices.value && items.isNotEmpty() -> Choice.Multiple(items.toMutableList())
                    else -> Choice.None(allowMultipleChoices.value)
                }
            }
        }

        // The state starts not ready with no bucket; bucketId and sortOrder take their real values
        // only when the matching reducers run.
        val initialViewState = BucketImagesViewState(
            isReady = false,
            isLoading = false,
            temporaryImageURIs = emptyList(),
            bucketId = null,
            isMultipleChoiceAllowed = false,
            sortOrder = SortOrder.BY_DATE,
            permissions = RuntimePermissions.UNKNOWN,
            choices = initialChoices,
            errors = emptyList(),
            false
        )

        // Each partial state is a reducer applied to the previous view state
        val viewStatesObservable = partialViewStatesObservable
            .scan(initialViewState) { previousState, change -> change(previousState) }
            .distinctUntilChanged()
            .observeOn(schedulers.mainThread())

        // An error prints its stack trace and, as Rx does, ends the whole view-state stream, so no
        // later permission or data change reaches the view.
        disposables.add(
            viewStatesObservable
                .subscribe(BucketImagesPresenterOnFirstViewAttachClosure(viewState), RxThrowable.printStackTrace())
        )
    }

    /**
     * UNKNOWN and DENIED each emit one reducer and complete; GRANTED returns long-lived streams
     * that run until the next permission value or disposal.
     */
    private fun getResolveRuntimePermissionsObservable(
        permissions: RuntimePermissions
    ): Observable<(BucketImagesViewState) -> BucketImagesViewState> =
        when (permissions) {
            RuntimePermissions.UNKNOWN -> Observable.just(BucketImagesPartialViewStates.onRuntimePermissionsUnknown())
            RuntimePermissions.GRANTED -> {
                when (params) {
                    is BucketParams.WithId -> {
                        // replay(1).refCount() lets onBucketIdChanged and the images query share
                        // one subscription and see the latest id; the upstream is dropped once
                        // both are disposed.
                        val bucketIdObservable = bucketIdRelay
                            .observeOn(schedulers.computation())
                            .replay(1).refCount()

                        // Shared in the same way, so the sort-order reducer and the images query
                        // read the same latest value.
                        val sortOrderObservable = sortOrderInteractor.observeSortOrder()
                            .observeOn(schedulers.computation())
                            .replay(1).refCount()

                        // The bucket list is always sorted by name, whatever sort order the user
                        // chose for images.
                        val bucketsObservable = bucketsInteractor.observeBuckets(SortOrder.BY_NAME)
                            .map { BucketImagesPartialViewStates.onBucketsChanged(it) }

                        // combineLatest waits until both an id and a sort order exist.
                        // distinctUntilChanged skips an identical pair, and switchMap cancels the
                        // old query. For example, moving from (5, BY_DATE) to (5, BY_NAME)
                        // disposes observeImages(5, BY_DATE) before starting the new one.
                        val bucketImagesObservable = Observables.combineLatest(
                            bucketIdObservable,
                            sortOrderObservable
                        )
                            .distinctUntilChanged()
                            .switchMap { (bucketId, sortOrder) ->
                                bucketImagesInteractor.observeImages(
                                    bucketId,
                                    sortOrder
                                )
                            }
                            .map { BucketImagesPartialViewStates.onBucketImagesChanged(it) }

                        val onBucketIdChanged = bucketIdObservable.map { BucketImagesPartialViewStates.onBucketIdChanged(it) }
                        val onSortOrderChanged = sortOrderObservable.map { BucketImagesPartialViewStates.onSortOrderChanged(it) }

                        // Reducers from all five sources are applied by scan in the order they are
                        // emitted, whatever the source.
                        Observable.mergeArray(
                            onBucketIdChanged,
                            onSortOrderChanged,
                            bucketsObservable,
                            bucketImagesObservable,
                            getChoiceObservable()
                        )
                    }
                    is BucketParams.InterestItems -> Observable.mergeArray(
                        neuralNetworkInteractor.state.map(
                            BucketImagesPresenterGetInterestItemsObservableInterestItemsObservableClosure(
                                BucketImagesPartialViewStates
                            )
                        ),
                        getChoiceObservable()
                    )


                }
            }
            RuntimePermissions.DENIED -> Observable.just(BucketImagesPartialViewStates.onRuntimePermissionsDenied())
        }

    /**
     * A fresh set of choice streams is built each time permissions switch to GRANTED.
     */
    private fun getChoiceObservable(): Observable<(BucketImagesViewState) -> BucketImagesViewState> {
        // The Valid and Invalid filters below share one upstream subscription to the check
        // results.
        val checkImageResultObservable = checkImageInteractor
            .results
            .replay(1)
            .refCount()

        val onImageClickAccepted = checkImageResultObservable
            .ofType(CheckImageInteractor.Result.Valid::class.java)
            .map { it.image }
            .map(
                BucketImagesPresenterGetChoiceObservableOnImageClickAcceptedObservableClosure2(
                    BucketImagesPartialViewStates
                )
            )

        // Invalid results only show an error on the main thread; flatMap to empty means they never
        // change the view state.
        val onImageClickInvalid = checkImageResultObservable
            .ofType(CheckImageInteractor.Result.Invalid::class.java)
            .observeOn(schedulers.mainThread())
            .doOnNext { viewState.showImageSelectionError(it.image, it.throwable) }
            .flatMap { Observable.empty<(BucketImagesViewState) -> BucketImagesViewState>() }

        val onClearChoices = clearChoicesRelay
            .map { BucketImagesPartialViewStates.clearChoices() }

        // New-file and removed-file events both pass through the same reducer factory.
        val onImageFileRemoved = Observable.mergeArray(
            imageFileObserverInteractor.observeNewFiles(),
            imageFileObserverInteractor.observeRemovedFiles()
        )
            .map(BucketImagesPresenterGetChoiceObservableImageFileRemovedObservableClosure(BucketImagesPartialViewStates))

        return Observable.mergeArray(
            onImageClickAccepted,
            onImageClickInvalid,
            onClearChoices,
            onImageFileRemoved
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing ends the view-state subscription, and with it every relay and interactor
        // stream it holds.
        disposables.dispose()
    }

}
