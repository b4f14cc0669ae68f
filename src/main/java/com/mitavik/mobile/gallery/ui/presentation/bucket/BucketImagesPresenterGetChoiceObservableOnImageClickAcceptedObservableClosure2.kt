/*
 * Bound reference to onBucketImageClick on a BucketImagesPartialViewStates: calling it with a
 * BucketImage returns a new BucketImagesPartialViewStatesOnBucketImageClickClosure for that image.
 */
package com.mitavik.mobile.gallery.ui.presentation.bucket

import com.mitavik.mobile.gallery.data.entity.BucketImage
import java.util.Objects
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Creates a new [BucketImagesPartialViewStatesOnBucketImageClickClosure] when the function is invoked.
 */
class BucketImagesPresenterGetChoiceObservableOnImageClickAcceptedObservableClosure2(
        states: BucketImagesPartialViewStates
) : FunctionReferenceImpl(1, states, BucketImagesPartialViewStates::class.java,
        "onBucketImageClick", "onBucketImageClick(Lcom/mitavik/mobile/gallery/data/entity/BucketImage;)Lkotlin/jvm/functions/Function1;",
        0), (BucketImage) -> Any? {

    override fun invoke(image: BucketImage): Any? {
        // Throws when the bound receiver is null or not a BucketImagesPartialViewStates.
        Objects.requireNonNull(receiver as BucketImagesPartialViewStates)
        // The receiver is not used to build the result; only the image is captured.
        return BucketImagesPartialViewStatesOnBucketImageClickClosure(image)
    }
}
