/*
 * Tells DiffUtil which interest entries are the same entry and whether their contents changed,
 * comparing contents by equals.
 */
package com.mitavik.mobile.gallery.ui.view.buckets.adapter

import androidx.recyclerview.widget.DiffUtil

import com.mitavik.mobile.gallery.ui.presentation.buckets.BucketsViewState

object InterestItemDiffCallback : DiffUtil.ItemCallback<BucketsViewState.InterestItem>() {

    override fun areContentsTheSame(oldItem: BucketsViewState.InterestItem, newItem: BucketsViewState.InterestItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: BucketsViewState.InterestItem, newItem: BucketsViewState.InterestItem): Boolean {
        if (oldItem.javaClass != newItem.javaClass) return false

        // After the class check the cast holds; loading entries always match each other, while
        // image entries match only by image id.
        return when (oldItem) {
            is BucketsViewState.InterestItem.LoadingItem -> true
            is BucketsViewState.InterestItem.ImageItem -> oldItem.bucketImage.id == (newItem as BucketsViewState.InterestItem.ImageItem).bucketImage.id
        }
    }
}
