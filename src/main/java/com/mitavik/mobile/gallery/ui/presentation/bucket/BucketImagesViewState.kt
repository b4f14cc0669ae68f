/*
 * Immutable state handed to BucketImagesView.renderViewState, with nested sealed classes that
 * describe the spinner entries and the list rows. Because it is a data class, a changed state is
 * made with copy and compared by value.
 */
package com.mitavik.mobile.gallery.ui.presentation.bucket

import com.mitavik.mobile.gallery.data.entity.Bucket
import com.mitavik.mobile.gallery.data.entity.BucketImage
import com.mitavik.mobile.gallery.data.entity.SortOrder
import com.mitavik.mobile.gallery.ui.presentation.RuntimePermissions
import com.mitavik.mobile.widgets.recyclerview.Choice

data class BucketImagesViewState(
        val isInterestItemTitleVisible: Boolean,
        val isSpinnerVisible: Boolean,
        val spinnerItems: List<SpinnerItem>,
        val selectedBucketId: Long?,
        val isAppBarMenuVisible: Boolean,
        val sortOrder: SortOrder,
        val runtimePermissions: RuntimePermissions,
        val choice: Choice<BucketImage>,
        val items: List<Item>,
        val isEmptyViewVisible: Boolean
) {

    /**
     * Spinner entries are either the AllImages singleton or a BucketItem wrapping a Bucket, so a
     * when over them needs no else branch.
     */
    sealed class SpinnerItem {

        object AllImages : SpinnerItem()
        data class BucketItem(val bucket: Bucket) : SpinnerItem()
    }

    /**
     * List rows: the hint and loading rows are singletons, while ImageItem instances are equal
     * when their images are equal.
     */
    sealed class Item {

        object NeuralNetworkHintItem : Item()
        data class ImageItem(val image: BucketImage) : Item()
        object LoadingItem : Item()
    }
}
