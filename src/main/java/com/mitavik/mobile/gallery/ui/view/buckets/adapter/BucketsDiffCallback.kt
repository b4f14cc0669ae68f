/*
 * Tells DiffUtil which buckets-list entries are the same entry and which have changed, comparing
 * contents by equals.
 */
package com.mitavik.mobile.gallery.ui.view.buckets.adapter

import androidx.recyclerview.widget.DiffUtil

import com.mitavik.mobile.gallery.ui.presentation.buckets.BucketsViewState

object BucketsDiffCallback : DiffUtil.ItemCallback<BucketsViewState.Item>() {

    override fun areContentsTheSame(oldItem: BucketsViewState.Item, newItem: BucketsViewState.Item): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: BucketsViewState.Item, newItem: BucketsViewState.Item): Boolean {
        if (oldItem.javaClass != newItem.javaClass) return false

        // Classes already match here, so the cast holds; any neural network entry matches another,
        // while bucket entries match only by bucket id.
        return when (oldItem) {
            is BucketsViewState.Item.NeuralNetworkItem -> true
            is BucketsViewState.Item.BucketItem -> oldItem.bucket.id == (newItem as BucketsViewState.Item.BucketItem).bucket.id
        }
    }
}
