/*
 * Moxy presenter binder for BucketImagesFragment with one presenter field. providePresenter reads
 * the fragment arguments, builds a BucketImagesFragmentModule from them, hands it to a Toothpick
 * scope and takes the presenter from that scope; bind then assigns the result to
 * fragment.presenter.
 */
package com.mitavik.mobile.gallery.ui.view.bucket

import android.os.Bundle
import com.mitavik.mobile.gallery.di.BucketImagesFragmentModule
import com.mitavik.mobile.gallery.di.GalleryScope
import com.mitavik.mobile.gallery.ui.presentation.bucket.BucketImagesPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import toothpick.Scope
import toothpick.ScopeImpl
import toothpick.Toothpick

/**
 * Binds the presenter of [BucketImagesFragment] and provides it from the gallery scope.
 */
class `BucketImagesFragment$$PresentersBinder` : moxy.PresenterBinder<BucketImagesFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in BucketImagesFragment>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<BucketImagesFragment>(
        "presenter",
        null,
        BucketImagesPresenter::class.java
    ) {
        override fun bind(fragment: BucketImagesFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the given presenter is not a
            // BucketImagesPresenter.
            fragment.presenter = presenter as BucketImagesPresenter
        }

        override fun providePresenter(fragment: BucketImagesFragment): BucketImagesPresenter {
            val args: Bundle? = fragment.arguments
            requireNotNull(args) { "Fragment arguments should not be null" }

            // A missing "params" entry makes requireNotNull throw IllegalArgumentException, as
            // absent arguments do.
            val bucketParams = args.getParcelable<BucketParams>("params")
            requireNotNull(bucketParams) { "Fragment arguments should not be null" }

            // allow_multiple_choices falls back to false when the key is absent.
            val allowMultipleChoices = requireNotNull(fragment.arguments) {
                "Fragment arguments should not be null"
            }.getBoolean("allow_multiple_choices", false)

            val module = BucketImagesFragmentModule(bucketParams, allowMultipleChoices)
            val scope: Scope = Toothpick.d(
                GalleryScope.prefix,
                "bucket_images_scope"
            )
            // The cast throws if the scope is another Scope type; b gets the module before c is
            // called for the presenter class.
            val impl = scope as ScopeImpl
            impl.b(module)

            return impl.c(BucketImagesPresenter::class.java, null)
        }
    }
}
