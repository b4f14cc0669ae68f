/*
 * Turns runtime permission values pushed by the view into a stream of full buckets screen states
 * and renders each distinct one on the main thread. Each permission value becomes partial view
 * states, which are functions applied to the previous state. Once permission is GRANTED, sort
 * order, neural network state, image check results, clear-choice requests, file observer events
 * and bucket lists are merged into one stream. The subscription starts in onFirstViewAttach and is
 * cleared in onDestroy.
 */
package com.mitavik.mobile.gallery.ui.presentation.buckets

import com.mitavik.mobile.gallery.interactor.analytics.AnalyticsInteractor
import com.mitavik.mobile.gallery.interactor.buckets.BucketsInteractor
import com.mitavik.mobile.gallery.interactor.fileobserver.ImageFileObserverInteractor
import com.mitavik.mobile.gallery.interactor.image.CheckImageInteractor
import com.mitavik.mobile.gallery.interactor.neuralnetwork.NeuralNetworkInteractor
import com.mitavik.mobile.gallery.interactor.sortorder.SortOrderInteractor
import com.mitavik.mobile.gallery.ui.presentation.RuntimePermissions
import com.mitavik.mobile.rxjava.RxThrowablePrintStackTraceClosure
import com.mitavik.mobile.rxjava.SchedulerProvider
import com.mitavik.mobile.utils.di.PrimitiveValue
import com.mitavik.mobile.widgets.recyclerview.Choice
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import moxy.InjectViewState
import moxy.MvpPresenter
import javax.inject.Inject

@InjectViewState
internal class BucketsPresenter @Inject constructor(
    private val sortOrderInteractor: SortOrderInteractor,
    private val neuralNetworkInteractor: NeuralNetworkInteractor,
    private val imageFileObserverInteractor: ImageFileObserverInteractor,
    private val checkImageInteractor: CheckImageInteractor,
    private val bucketsInteractor: BucketsInteractor,
    private val schedulers: SchedulerProvider,
    @Suppress("unused") private val analyticsInteractor: AnalyticsInteractor,
    private val allowMultipleChoices: @JvmSuppressWildcards PrimitiveValue<Boolean>
) : MvpPresenter<BucketsView>() {

    /**
     * A PublishRelay keeps no value, so a permission value pushed before onFirstViewAttach
     * subscribes is lost and nothing is rendered for it.
     */
    internal val runtimePermissionsRelay = PublishRelay.create<RuntimePermissions>()
    /**
     * Only has an effect while permission is GRANTED, because it is mapped inside the granted
     * observable.
     */
    internal val clearChoicesRelay: PublishRelay<Unit> = PublishRelay.create()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val partialViewStatesObservable = runtimePermissionsRelay
            // Skip a runtime permission if it's the same as the previous one
            .distinctUntilChanged()
            .switchMap { getResolveRuntimePermissionsObservable(it) }
            .observeOn(schedulers.computation)

        val initialViewState = BucketsViewState(
            itemsChoice = Choice.None(allowMultipleChoices.value)
        )
        // scan emits initialViewState first, then each partial state applied to the last result.
        // For example, pushing UNKNOWN renders the initial state and then
        // onRuntimePermissionsUnknown applied to it.
        val disposable = partialViewStatesObservable.scan(initialViewState, BiFunction { viewState, partialViewState ->
            partialViewState.invoke(viewState)
        })
            // Only concrete updates should event
            .distinctUntilChanged()
            .observeOn(schedulers.mainScheduler)
            .subscribe(viewState::renderViewState, RxThrowablePrintStackTraceClosure(Throwable(), false)::invoke)
        disposables.add(disposable)
    }

    private fun getResolveRuntimePermissionsObservable(runtimePermissions: RuntimePermissions): Observable<BucketsPartialViewState> =
        when (runtimePermissions) {
            RuntimePermissions.UNKNOWN -> Observable.just(BucketsPartialViewStates.onRuntimePermissionsUnknown())
            RuntimePermissions.GRANTED -> getOnRuntimePermissionsGrantedObservable()
            RuntimePermissions.DENIED -> Observable.just(BucketsPartialViewStates.onRuntimePermissionsDenied())
        }

    private fun getOnRuntimePermissionsGrantedObservable(): Observable<BucketsPartialViewState> {
        // replay(1).refCount() lets the sort order and bucket branches share one upstream
        // subscription, and either branch receives the latest sort order when it subscribes. The
        // upstream is released once both are disposed.
        val sortOrderObservable = sortOrderInteractor.observeSortOrder()
            .observeOn(schedulers.computation)
            .replay(1)
            .refCount()

        val sortOrderChangedObservable = sortOrderObservable
            .map { sortOrder -> BucketsPartialViewStates.onSortOrderChanged(sortOrder) }

        val neuralNetworkObservable = neuralNetworkInteractor.observeState()
            .map(BucketsPartialViewStates::onNeuralNetworkStateChanged)

        // Shared so the Valid and Invalid branches below use a single subscription to getResults.
        val checkImageResults = checkImageInteractor.getResults()
            .replay(1)
            .refCount()

        val onImageClickAccepted = checkImageResults
            // Pase and forward only accepted results
            .ofType(CheckImageInteractor.Result.Valid::class.java)
            // We get the image
            .map { result -> result.image }
            .map { image -> BucketsPartialViewStates.onBucketImageClick(image) }

        val onImageInvalid = checkImageResults
            // Pase only invalid results
            .ofType(CheckImageInteractor.Result.Invalid::class.java)
            // It's gonna have events to View layer
            .observeOn(schedulers.mainScheduler)
            .doOnNext { result -> viewState.showImageSelectionError(result.image, result.throwable) }
            // We need the merged stream to have partial view states only
            .flatMap { Observable.empty<BucketsPartialViewState>() }

        val clearChoices = clearChoicesRelay.map { BucketsPartialViewStates.clearChoices() }

        // Events from observeNewFiles and observeRemovedFiles both pass through onFileRemoved.
        val imageFileObserver = Observable.mergeArray(
            imageFileObserverInteractor.observeNewFiles(),
            imageFileObserverInteractor.observeRemovedFiles()
        ).map(BucketsPartialViewStates::onFileRemoved)

        val afterIoActions = Observable.mergeArray(
            onImageClickAccepted,
            onImageInvalid,
            clearChoices,
            imageFileObserver
        )

        val bucketImageChangedObservable = sortOrderObservable
            // We need actions on a new sort order only
            .distinctUntilChanged()
            // And don't watch on images from the previous sort order
            // except for a real sort order change
            .switchMap { sortOrder -> bucketsInteractor.getBucketsObservable(sortOrder) }
            .map(BucketsPartialViewStates::onBucketsChanged)

        return Observable.mergeArray(
            sortOrderChangedObservable,
            neuralNetworkObservable,
            afterIoActions,
            bucketImageChangedObservable
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes the render subscription but leaves the container usable.
        disposables.clear()
    }

    private val disposables = CompositeDisposable()

}
