/*
 * Keeps the gallery's neural-network sorting state as a chain of state mutations and publishes
 * each new state. File-observer events and dispatched actions become `(State) -> State` functions,
 * which a `scan` folds into the current `state`. Each assignment to `state` sends analytics for
 * searching transitions and then pushes the state to `stateRelay` for `getState()` subscribers.
 * Appending the oldest images reads `state` when subscribed and again for each result, so it
 * depends on the state that the `init` subscription writes.
 */
package com.mitavik.mobile.gallery.interactor.neuralnetwork

import android.annotation.SuppressLint

import com.mitavik.mobile.gallery.GalleryConfigurator
import com.mitavik.mobile.gallery.analytics.GalleryAnalytics.Screen
import com.mitavik.mobile.gallery.analytics.GalleryAnalytics.SortActivity
import com.mitavik.mobile.gallery.data.repository.mediastore.MediaStoreRepository
import com.mitavik.mobile.gallery.data.repository.predict.ImagePredictRepository
import com.mitavik.mobile.gallery.data.source.preferences.GalleryPreferences
import com.mitavik.mobile.gallery.interactor.analytics.AnalyticsInteractor
import com.mitavik.mobile.gallery.interactor.fileobserver.ImageFileObserverInteractor
import com.mitavik.mobile.gallery.interactor.neuralnetwork.NeuralNetworkInteractor.Action
import com.mitavik.mobile.gallery.interactor.neuralnetwork.NeuralNetworkInteractor.State
import com.mitavik.mobile.rxjava.RxThrowable
import com.mitavik.mobile.rxjava.SchedulerProvider
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.ReplayRelay

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions

import java.util.concurrent.Callable

import javax.inject.Inject

import kotlin.properties.Delegates
import kotlin.ranges.LongRange

@SuppressLint("CheckResult")
class NeuralNetworkInteractorImpl @Inject constructor(
    galleryConfigurator: GalleryConfigurator,
    private val analyticsInteractor: AnalyticsInteractor,
    internal val mediaStoreRepository: MediaStoreRepository,
    internal val predictRepository: ImagePredictRepository,
    internal val galleryPreferences: GalleryPreferences,
    private val imageFileObserverInteractor: ImageFileObserverInteractor,
    internal val schedulers: SchedulerProvider
) : NeuralNetworkInteractor {

    /**
     * Used with `Observable.fromCallable`, so `oldestImageDateAddedInMillis` is read when the
     * stream is subscribed, not when the stream is built.
     */
    private class OldestImageRangeCallable(
        private val interactor: NeuralNetworkInteractorImpl
    ) : Callable<LongRange> {
        override fun call(): LongRange = with(interactor) {
            state.oldestImageDateAddedInMillis..Long.MIN_VALUE
        }
    }

    private class AppendWithOldestImagesFunction(
        private val interactor: NeuralNetworkInteractorImpl
    ) : Function<LongRange, Observable<(State) -> State>> {

        /**
         * Loads the bucket images in `range` and turns each one into a mutation. `onOldestFound`
         * is used when a prediction exists, and `onImageNotDocument` is used when the lookup
         * completes empty. A failed lookup prints its stack trace and yields nothing for that
         * image. `concatMapEager` runs up to `processorCount` lookups at once but emits their
         * results in image order.
         */
        override fun apply(range: LongRange): Observable<(State) -> State> =
            interactor.mediaStoreRepository
                .getBucketImagesInRange(range, false)
                .observeOn(interactor.schedulers.computationScheduler)
                .flattenAsObservable(Functions.identity())
                .concatMapEager({ image ->
                    interactor.predictRepository
                        .findPrediction(image)
                        .map { NeuralNetworkPartialStates.onOldestFound(it) }
                        .defaultIfEmpty(NeuralNetworkPartialStates.onImageNotDocument(image))
                        .doOnError(RxThrowable.printStackTrace())
                        .onErrorComplete()
                        .toObservable()
                }, interactor.processorCount, 1)
                // Stop appending once the state holds enough images
                .takeWhile { interactor.state.images.size <= 20L }
    }

    internal val processorCount = Runtime.getRuntime().availableProcessors()

    private val actionRelay = PublishRelay.create<Action>()
    private val stateRelay = ReplayRelay.create<State>()

    /**
     * Every assignment runs both transition checks and then emits `newState`. For example,
     * `isSearchingNewest` going from false to true tracks the selected count using the old image
     * count. Going from true to false tracks a sort activity, RESCAN or SCAN, using the new image
     * count.
     */
    internal var state: State by Delegates.observable(State(false)) { _, oldState, newState ->
        when {
            !oldState.isSearchingNewest && newState.isSearchingNewest ->
                analyticsInteractor.trackSelectedCount(Screen.DEVICE_PHOTOS, oldState.images.size)
            // Fires only on the step from zero images to one image while a newest-search runs
            // throughout.
            oldState.isSearchingNewest
                && oldState.images.isEmpty()
                && newState.isSearchingNewest
                && newState.images.size == 1 ->
                analyticsInteractor.trackGalleryClosed()
            oldState.isSearchingNewest && !newState.isSearchingNewest ->
                analyticsInteractor.trackSortActivityChanged(
                    Screen.DEVICE_PHOTOS,
                    newState.images.size,
                    when {
                        oldState.isSearchingNewestRescan -> SortActivity.RESCAN
                        else -> SortActivity.SCAN
                    })
        }

        when {
            !oldState.isSearchingOldest && newState.isSearchingOldest ->
                analyticsInteractor.trackScreenItems(Screen.SORTED_ALBUM, oldState.images.size)
            oldState.isSearchingOldest && !newState.isSearchingOldest ->
                analyticsInteractor.trackSortActivity(
                    Screen.SORTED_ALBUM,
                    newState.images.size,
                    SortActivity.SCAN
                )
        }

        stateRelay.accept(newState)
    }
        /**
         * Only the `init` subscription assigns `state`, on the IO scheduler.
         */
        private set

    /**
     * The seed `State(isHintEnabled)` is emitted first by `scan`, so `state` moves off its
     * `State(false)` default as soon as the chain is subscribed.
     */
    init {
        val isHintEnabled = galleryConfigurator.isHintEnabled
        val initialState = State(isHintEnabled)

        imageFileObserverInteractor
            .observeNewFiles()
            .mergeWith(imageFileObserverInteractor.observeRemovedFiles())
            .map(NeuralNetworkPartialStates::onImageRemoved)
            .mergeWith(actionRelay
                .filter { isHintEnabled }
                .groupBy { action -> action }
                .flatMap { groupedObservable ->
                    doOnAction(groupedObservable)
                })
            .scan(initialState) { oldState, mutation -> mutation(oldState) }
            .distinctUntilChanged()
            .observeOn(schedulers.ioScheduler)
            .subscribe({ state = it }, RxThrowable.printStackTrace()::invoke)
    }

    // A new action of a group cancels the previous run of the same action
    private fun doOnAction(groupedObservable: Observable<Action>): Observable<(State) -> State> =
        groupedObservable.switchMap { action ->
            action.doOnAction(this)
        }

    fun appendWithOldestImages(): Observable<(State) -> State> =
        Observable
            .fromCallable(OldestImageRangeCallable(this))
            .flatMap(AppendWithOldestImagesFunction(this))

    /**
     * A `ReplayRelay` hands every past state to each new subscriber, not only the latest one.
     */
    override fun getState(): Observable<State> = stateRelay

    override fun dispatch(action: Action) {
        // Actions go straight to the relay and are acted on only through the `init` pipeline.
        actionRelay.accept(action)
    }
}
