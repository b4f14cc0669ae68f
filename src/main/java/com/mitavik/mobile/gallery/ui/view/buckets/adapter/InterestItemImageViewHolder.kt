/*
 * Holds an interest image row and the click listener that the adapter stores on it at each bind,
 * which the row's click handler reads.
 */
package com.mitavik.mobile.gallery.ui.view.buckets.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.mitavik.mobile.gallery.data.entity.BucketImage

class InterestItemImageViewHolder(
        private val rootView: View
) : RecyclerView.ViewHolder(rootView) {

    internal var onImageClickListener: ((BucketImage) -> Unit)? = null
}
