/*
 * Turns submitted images into check results by running each through the prediction repository,
 * wrapping success as Valid and any error as Invalid.
 */
package com.mitavik.mobile.gallery.interactor.image

import com.mitavik.mobile.gallery.data.entity.BucketImage
import com.mitavik.mobile.gallery.data.repository.predict.ImagePredictRepository
import com.mitavik.mobile.rxjava.printStackTrace
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import javax.inject.Inject

class CheckImageInteractorImpl @Inject constructor(
        private val imagePredictRepository: ImagePredictRepository
) : CheckImageInteractor {

    /**
     * A PublishRelay keeps no history, so images submitted while nothing subscribes to the results
     * are lost.
     */
    private val imageRelay = PublishRelay.create<BucketImage>()

    override fun submitImage(image: BucketImage) {
        imageRelay.accept(image)
    }

    override fun getResultsObservable(): Observable<Result> =
            imageRelay
                    .concatMapSingle { image ->
                        imagePredictRepository.predict(image)
                                .map<Result>(Result::Valid)
                                .printStackTrace()
                                .onErrorReturn { error -> Result.Invalid(image, error) }
                    }
}
