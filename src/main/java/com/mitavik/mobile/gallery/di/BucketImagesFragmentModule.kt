/*
 * Toothpick module for one bucket screen: it binds the presenter class to itself, and supplies the
 * bucket params and the multiple-choice flag as named instances, the flag wrapped in
 * PrimitiveValue.
 */
package com.mitavik.mobile.gallery.di

import com.mitavik.mobile.gallery.ui.presentation.bucket.BucketImagesPresenter
import com.mitavik.mobile.gallery.ui.view.bucket.BucketParams
import com.mitavik.mobile.utils.di.PrimitiveValue
import toothpick.config.Module

internal class BucketImagesFragmentModule(params: BucketParams, allowMultipleChoices: Boolean) : Module() {
    init {
        bind(BucketImagesPresenter::class.java)

        bind(BucketParams::class.java).withName("bucket_params").toInstance(params)
        bind(PrimitiveValue::class.java).withName("allow_multiple_choices")
                .toInstance(PrimitiveValue(allowMultipleChoices))
    }
}
