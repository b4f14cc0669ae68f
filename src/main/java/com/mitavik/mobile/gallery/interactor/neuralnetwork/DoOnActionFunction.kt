/*
 * Maps each interactor action to a stream of partial states. A rescan of newest images does a
 * first-run scan when no newest date is recorded; otherwise it scans newer images and then appends
 * older ones. A forced oldest search scans from the stored oldest date. Each scan is framed by
 * started and completed states, and the completed state is also emitted in place of any error.
 * Actions without rescan or force emit only the completed state.
 */
package com.mitavik.mobile.gallery.interactor.neuralnetwork

import com.mitavik.mobile.rxjava.RxThrowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions

class DoOnActionFunction(private val interactor: NeuralNetworkInteractorImpl) :
        Function<NeuralNetworkInteractor.Action, Observable<out Any>> {

    /**
     * Emits onNeuralNetworkHintShown(true) as one item once the preference marking completes.
     */
    override fun apply(action: NeuralNetworkInteractor.Action): Observable<out Any> = when (action) {
        is NeuralNetworkInteractor.Action.MarkNeuralNetworkHintShown -> interactor.galleryPreferences
                .markNeuralNetworkHintShown().g()
                .toSingleDefault(NeuralNetworkPartialStates.onNeuralNetworkHintShown(true)).toObservable()
        is NeuralNetworkInteractor.Action.FindNewest -> if (action.rescan) {
            // The state and System.currentTimeMillis() are read when apply runs, so the scan
            // windows are fixed here and not at subscription.
            val state = interactor.state
            // Long.MIN_VALUE means no newest image is recorded, so the first run scans every date
            // up to now.
            val processNewImage = if (state.newestImageDateAddedInMillis == Long.MIN_VALUE) {
                val showHint = FindFirstImagesHintFunction(NeuralNetworkPartialStates)
                val showHintPartialState = interactor.galleryPreferences.isNeuralNetworkHintShown()
                        .map(showHint).toObservable()

                //ищем первые 20 документов
                val remainingImages = interactor.mediaStoreRepository
                        .getImages(Long.MIN_VALUE..System.currentTimeMillis(), false)
                        .h(interactor.schedulers.io())
                        .e(Functions.identity())
                        .concatMapEager(FirstRunImagesMapper(interactor), interactor.processorCount, 1)
                        .takeWhile(NeuralNetworkPredicates.lessThanOrEqualFirstRunImages(20))
                        .startWith(NeuralNetworkPartialStates.onSearchNewestStarted(false))
                // concatMapEager above looks up to processorCount images at once but emits their
                // states in source order. takeWhile stops at the first state rejected by the
                // predicate built with 20; because startWith comes after it, the started state is
                // never tested.
                val hideRemaining = Observable.just(NeuralNetworkPartialStates.onSearchNewestCompleted())
                // The completed state follows a finished scan. On an error, the error goes to
                // RxThrowable.printStackTrace() and the completed state is emitted instead.
                val showRemaining = Observable.concatArray(remainingImages, hideRemaining)
                        .doOnError(RxThrowable.printStackTrace())
                        .onErrorReturnItem(NeuralNetworkPartialStates.onSearchNewestCompleted())
                // The hint lookup and the scan run concurrently, so their states may interleave.
                Observable.mergeArray(showHintPartialState, showRemaining)
            } else {
                //поведение по дефолту
                val showHint = FindNewestAndMaybeOldestHintFunction(NeuralNetworkPartialStates)
                val showHintPartialState = interactor.galleryPreferences.isNeuralNetworkHintShown()
                        .map(showHint).toObservable()

                //ищем больше новых документов
                val newImages = interactor.mediaStoreRepository
                        .getImages(state.newestImageDateAddedInMillis..System.currentTimeMillis(), true)
                        .h(interactor.schedulers.io())
                        .e(Functions.identity())
                        .concatMapEager(FindNewestImagesMapper(interactor), interactor.processorCount, 1)

                //ищем старые
                val oldImagesBucket = appendWithOldestImagesCallable(interactor)
                // fromCallable defers the oldest-images callable until subscription. concatWith
                // subscribes to it only after the newer-image scan completes; that scan starts at
                // the stored newest date.
                val oldImages = Single.fromCallable(oldImagesBucket)
                        .flatMapObservable(appendWithOldestImagesMapper(interactor))

                val hideRemaining = Observable.just(NeuralNetworkPartialStates.onSearchNewestCompleted())
                // The started state is flagged true here, against false in the first-run branch.
                val showRemaining = Observable.concatArray(newImages.concatWith(oldImages)
                        .startWith(NeuralNetworkPartialStates.onSearchNewestStarted(true)), hideRemaining)
                        .doOnError(RxThrowable.printStackTrace())
                        .onErrorReturnItem(NeuralNetworkPartialStates.onSearchNewestCompleted())
                Observable.mergeArray(showHintPartialState, showRemaining)
            }
            processNewImage
        } else {
            // Without rescan, only the completed state is emitted.
            Observable.just(NeuralNetworkPartialStates.onSearchNewestCompleted())
        }
        is NeuralNetworkInteractor.Action.FindOldest -> if (action.force) {
            // Same framing as above: a started state, then ordered results from concurrent
            // lookups, then a completed state that also replaces an error.
            interactor.mediaStoreRepository
                    .getImages(interactor.state.oldestImageDateAddedInMillis..Long.MIN_VALUE, false)
                    .h(interactor.schedulers.io())
                    .e(Functions.identity())
                    .concatMapEager(FindOldestImagesMapper(interactor), interactor.processorCount, 1)
                    .startWith(NeuralNetworkPartialStates.onSearchOldestStarted())
                    .concatWith(Observable.just(NeuralNetworkPartialStates.onSearchOldestCompleted()))
                    .doOnError(RxThrowable.printStackTrace())
                    .onErrorReturnItem(NeuralNetworkPartialStates.onSearchOldestCompleted())
        } else {
            // Without force, only the completed state is emitted.
            Observable.just(NeuralNetworkPartialStates.onSearchOldestCompleted())
        }
    }
}
