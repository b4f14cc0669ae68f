/*
 * Unbound reference to the image property of CheckImageInteractor.Result, so it can be passed
 * wherever a one-argument getter is expected.
 */
package com.mitavik.mobile.gallery.ui.presentation.bucket

import com.mitavik.mobile.gallery.interactor.image.CheckImageInteractor
import kotlin.jvm.internal.PropertyReference1Impl

/**
 * [CheckImageInteractor.Result.image] as a property reference.
 */
object BucketImagesPresenterGetChoiceObservableOnImageClickAcceptedObservableClosure : PropertyReference1Impl(
        CheckImageInteractor.Result::class.java,
        "image",
        "getImage()Lcom/mitavik/mobile/gallery/data/entity/BucketImage;",
        0
) {

    /**
     * Any receiver that is not a CheckImageInteractor.Result, null included, throws on the cast.
     */
    override fun get(receiver: Any?): Any? = (receiver as CheckImageInteractor.Result).image
}
