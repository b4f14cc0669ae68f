/*
 * Defines how images are checked: callers push images through submitImage and receive one Result
 * per image, either Valid or Invalid carrying the error.
 */
package com.mitavik.mobile.gallery.interactor.image

import com.mitavik.mobile.gallery.data.entity.BucketImage
import io.reactivex.Observable

interface CheckImageInteractor {

    fun submitImage(image: BucketImage)

    fun getResultsObservable(): Observable<Result>

    sealed class Result(val image: BucketImage) {

        class Valid(image: BucketImage) : Result(image)

        class Invalid(image: BucketImage, val throwable: Throwable) : Result(image)
    }
}
