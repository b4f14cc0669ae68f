/*
 * Bound reference to onFileRemoved on a BucketImagesPartialViewStates: calling it with a File
 * returns a new BucketImagesPartialViewStatesOnFileRemovedClosure for that file.
 */
package com.mitavik.mobile.gallery.ui.presentation.bucket

import java.io.File
import java.util.Objects
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Creates a new [BucketImagesPartialViewStatesOnFileRemovedClosure] when the function is invoked.
 */
class BucketImagesPresenterGetChoiceObservableImageFileRemovedObservableClosure(
        states: BucketImagesPartialViewStates
) : FunctionReferenceImpl(1, states, BucketImagesPartialViewStates::class.java,
        "onFileRemoved", "onFileRemoved(Ljava/io/File;)Lkotlin/jvm/functions/Function1;",
        0), (File) -> Any? {

    override fun invoke(path: File): Any? {
        // Throws if the bound receiver is null or of another type; the receiver is only checked
        // here and is not passed on to the result.
        Objects.requireNonNull(receiver as BucketImagesPartialViewStates)
        return BucketImagesPartialViewStatesOnFileRemovedClosure(path)
    }
}
