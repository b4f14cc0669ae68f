/*
 * Turns one image into at most one oldest-scan state. A found document gives onOldestFound, and an
 * empty lookup gives onImageNotDocument. A failed lookup is reported and completes empty, so one
 * bad image does not end the scan.
 */
package com.mitavik.mobile.gallery.interactor.neuralnetwork

import com.mitavik.mobile.gallery.data.entity.BucketImage
import com.mitavik.mobile.rxjava.RxThrowable
import io.reactivex.Observable
import io.reactivex.functions.Function

class FindOldestImagesMapper(private val interactor: NeuralNetworkInteractorImpl)
  : Function<BucketImage, Observable<out Any>> {
  override fun apply(image: BucketImage) = interactor.predictRepository.findDocument(image)
      .map { document -> NeuralNetworkPartialStates.onOldestFound(document) }
      .defaultIfEmpty(NeuralNetworkPartialStates.onImageNotDocument(image))
      .doOnError(RxThrowable.printStackTrace()).onErrorComplete().toObservable()
}
