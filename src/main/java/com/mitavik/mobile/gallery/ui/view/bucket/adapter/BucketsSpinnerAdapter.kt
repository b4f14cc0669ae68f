/*
 * Feeds a spinner of image buckets: an "all images" entry plus one entry per bucket. Each entry
 * gets an id and a view type, and the view type decides how its row is bound. One inflate method
 * supplies the closed-spinner layout and the other supplies the dropdown layout. The closed row
 * shows only a title, while the dropdown row also loads the bucket's thumbnail through Glide and
 * shows a plural-aware image count. Views are fetched through the holder's per-id cache.
 */
package com.mitavik.mobile.gallery.ui.view.bucket.adapter

import android.content.contentresolver.c
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mitavik.mobile.gallery.ui.presentation.bucket.BucketImagesViewState.SpinnerItem
import com.mitavik.mobile.gallery.ui.view.widget.AndroidAdapter
import com.mitavik.mobile.textgrabber.full.R
import com.bumptech.glide.Glide

internal class BucketsSpinnerAdapter : AndroidAdapter<SpinnerItemViewHolder>() {

    /**
     * Inflates the compact layout shown in the closed spinner, not attached to the parent yet.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpinnerItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.spinner_item_bucket, parent, false)
        return SpinnerItemViewHolder(view)
    }

    /**
     * Inflates the richer dropdown layout, which has the image and count views that the dropdown
     * binding fills.
     */
    override fun createViewHolder(parent: ViewGroup, viewType: Int): SpinnerItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.spinner_dropdown_item_bucket, parent, false)
        return SpinnerItemViewHolder(view)
    }

    /**
     * The "all images" entry always maps to -1, so that value is meant to stay apart from real
     * bucket ids.
     */
    override fun getItemId(position: Int): Long = when (val item = items[position]) {
        is SpinnerItem.AllImages -> -1
        is SpinnerItem.BucketItem -> item.bucket.id
    }

    /**
     * Type 0 marks the "all images" entry and type 1 marks a bucket; both bind methods switch on
     * these exact values.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is SpinnerItem.AllImages -> 0
        is SpinnerItem.BucketItem -> 1
    }

    override fun getViewTypeCount(): Int = 1

    override fun hasStableIds(): Boolean = true

    /**
     * Both branches force a single ellipsized title line, so a long bucket name such as a deep
     * folder name ends in "…" instead of wrapping.
     */
    override fun bindSpinnerView(viewHolder: SpinnerItemViewHolder, position: Int, viewType: Int) {
        when (viewType) {
            0 -> {
                viewHolder.apply {
                    findView<TextView>(R.id.titleView).apply {
                        isSingleLine = true
                        ellipsize = TextUtils.TruncateAt.END
                    }
                    findView<TextView>(R.id.titleView).setText(R.string.all_images)
                }
            }
            1 -> {
                // The cast depends on getItemViewType returning 1 only for BucketItem.
                val spinnerItem = items[position] as SpinnerItem.BucketItem

                viewHolder.apply {
                    findView<TextView>(R.id.titleView).apply {
                        isSingleLine = true
                        ellipsize = TextUtils.TruncateAt.END
                    }
                    findView<TextView>(R.id.titleView).text = spinnerItem.bucket.displayName
                }
            }
        }
    }

    override fun bindDropdownView(viewHolder: SpinnerItemViewHolder, position: Int, viewType: Int) {
        when (viewType) {
            0 -> {
                viewHolder.apply {
                    findView<TextView>(R.id.titleView).apply {
                        isSingleLine = true
                        ellipsize = TextUtils.TruncateAt.END
                    }
                    findView<TextView>(R.id.titleView).setText(R.string.all_images)
                    // Starting a Glide load on this view cancels any earlier thumbnail request
                    // still attached to it when the holder is reused for the "all images" row.
                    findView<ImageView>(R.id.imageView).let {
                        Glide.with(itemView.context).load(Uri.EMPTY).into(it)
                    }
                    findView<ImageView>(R.id.imageView).c(false)
                    findView<TextView>(R.id.imageCountView).c(false)
                }
            }
            1 -> {
                val spinnerItem = items[position] as SpinnerItem.BucketItem
                val bucket = spinnerItem.bucket

                viewHolder.apply {
                    findView<TextView>(R.id.titleView).apply {
                        isSingleLine = true
                        ellipsize = TextUtils.TruncateAt.END
                    }
                    findView<TextView>(R.id.titleView).text = bucket.displayName
                    itemView.context.let { context ->
                        findView<ImageView>(R.id.imageView).c(true)
                        // Loads the bucket's data uri as a bitmap, and shows the error color if
                        // decoding or loading fails.
                        val request = Glide.with(context)
                                .load(bucket.data)
                                .asBitmap()
                        request.error(R.color.image_error_color)
                        request.j()
                        request.into(findView<ImageView>(R.id.imageView))
                        val count = bucket.count
                        // The count picks the plural form and is also the format argument, so 1
                        // gives the singular string and 5 gives the plural one with 5 inserted.
                        val countText = context.resources.getQuantityString(R.plurals.images_count_plural,
                                count, count)
                        findView<TextView>(R.id.imageCountView).text = countText
                        findView<TextView>(R.id.imageCountView).c(true)
                    }
                }
            }
        }
    }
}
