package com.mitavik.mobile.gallery.ui.presentation.bucket

import com.mitavik.mobile.gallery.interactor.image.CheckImageInteractor
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Returns [Observable.empty] when an image is invalid.
 * Used as a lambda without capturing any variables.
 */
object BucketImagesPresenterGetChoiceObservableOnImageInvalidObservableClosure2 :
        Function<CheckImageInteractor.Result.Invalid, Observable<Any>> {

    override fun apply(result: CheckImageInteractor.Result.Invalid): Observable<Any> = Observable.empty<Any>()
}
