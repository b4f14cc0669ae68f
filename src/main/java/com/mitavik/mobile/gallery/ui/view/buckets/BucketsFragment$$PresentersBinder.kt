/*
 * Tells Moxy how to build and inject the fragment's single BucketsPresenter.
 */
package com.mitavik.mobile.gallery.ui.view.buckets

import com.mitavik.mobile.gallery.di.BucketsFragmentModule
import com.mitavik.mobile.gallery.di.GalleryScope
import com.mitavik.mobile.gallery.ui.presentation.buckets.BucketsPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import toothpick.Toothpick

open class `BucketsFragment$$PresentersBinder` : moxy.PresenterBinder<BucketsFragment>() {
    inner class PresenterBinder : PresenterField<BucketsFragment>("presenter", null, BucketsPresenter::class.java) {
        override fun bind(target: BucketsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as BucketsPresenter
        }

        /**
         * Reads "allow_multiple_choices" from the fragment arguments, defaulting to false. It
         * throws IllegalArgumentException if there are no arguments. It then opens "buckets_scope"
         * as a child of GalleryScope, installs the module there and resolves the presenter.
         */
        override fun providePresenter(target: BucketsFragment): MvpPresenter<*> {
            val allowMultipleChoices = target.arguments?.getBoolean("allow_multiple_choices", false)
                    ?: throw IllegalArgumentException("Fragment arguments should not be null")
            return Toothpick
                    .openScopes(GalleryScope, "buckets_scope")
                    .installModules(BucketsFragmentModule(allowMultipleChoices))
                    .getInstance(BucketsPresenter::class.java)
        }
    }

    /**
     * Returns the single field, so Moxy manages exactly one presenter for this fragment.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in BucketsFragment>> {
        val presenterFields = ArrayList<PresenterField<in BucketsFragment>>(1)
        presenterFields += PresenterBinder()
        return presenterFields
    }
}
