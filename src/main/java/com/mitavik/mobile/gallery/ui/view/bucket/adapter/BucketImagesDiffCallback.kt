/*
 * Lets DiffUtil match bucket items: two items are the same row when their classes match and, for
 * images, their image ids match; contents are unchanged when the items are equal.
 */
package com.mitavik.mobile.gallery.ui.view.bucket.adapter

import androidx.recyclerview.widget.DiffUtil
import com.mitavik.mobile.gallery.ui.presentation.bucket.BucketImagesViewState

object BucketImagesDiffCallback : DiffUtil.ItemCallback<BucketImagesViewState.Item>() {

    override fun areContentsTheSame(oldItem: BucketImagesViewState.Item,
                                    newItem: BucketImagesViewState.Item): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: BucketImagesViewState.Item,
                                 newItem: BucketImagesViewState.Item): Boolean {
        // The class check runs first, so the cast of newItem to ImageItem cannot fail.
        return oldItem::class == newItem::class && when (oldItem) {
            is BucketImagesViewState.Item.NeuralNetworkHintItem -> true
            is BucketImagesViewState.Item.ImageItem -> oldItem.image.id == (newItem as BucketImagesViewState.Item.ImageItem).image.id
            is BucketImagesViewState.Item.LoadingItem -> true
        }
    }
}
