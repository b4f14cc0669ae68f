/*
 * Holds one immutable snapshot of the buckets screen, which is handed to the view's
 * renderViewState. It covers flags, sort order, permissions, selection and the rows.
 */
package com.mitavik.mobile.gallery.ui.presentation.buckets

import com.mitavik.mobile.gallery.data.entity.Bucket
import com.mitavik.mobile.gallery.data.entity.BucketImage
import com.mitavik.mobile.gallery.data.entity.SortOrder
import com.mitavik.mobile.gallery.ui.presentation.RuntimePermissions
import com.mitavik.mobile.widgets.recyclerview.Choice

/** Data of the various states of the view */
data class BucketsViewState(
        val isAppBarMenuVisible: Boolean,
        val sortOrder: SortOrder,
        val runtimePermissions: RuntimePermissions,
        val choice: Choice<BucketImage>,
        val items: List<Item>,
        val isEmptyViewVisible: Boolean,
        val isNeuralNetworkHintVisible: Boolean
) {
    /**
     * Each row is either a neural-network section or one bucket. Being sealed, a when over it can
     * be exhaustive.
     */
    sealed class Item {
        data class NeuralNetworkItem(
                val items: List<InterestItem>,
                val isSeeAllButtonVisible: Boolean
        ) : Item()

        data class BucketItem(
                val bucket: Bucket
        ) : Item()
    }

    /**
     * Entries of a NeuralNetworkItem are a loaded image or a loading placeholder.
     */
    sealed class InterestItem {
        data class ImageItem(
                val bucketImage: BucketImage,
                val isNew: Boolean
        ) : InterestItem()

        /**
         * A single object, since the placeholder carries no data.
         */
        object LoadingItem : InterestItem()
    }
}
