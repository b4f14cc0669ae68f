/*
 * Feeds the albums list with two row kinds: one neural network row that hosts a nested list and a
 * see-all button, and bucket rows with a thumbnail, a title and a date. Setting choice or any of
 * the three click callbacks triggers notifyDataSetChanged. onBindViewHolder copies the current
 * values into each holder, so a later change reaches visible rows only through that full rebind.
 * Stable ids come from getItemId.
 */
package com.mitavik.mobile.gallery.ui.view.buckets.adapter

import android.content.contentresolver.setViewVisible
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.mobile.gallery.data.entity.Bucket
import com.mitavik.mobile.gallery.ui.presentation.buckets.BucketsViewState
import com.mitavik.mobile.textgrabber.full.R
import com.mitavik.mobile.widgets.recyclerview.AdapterDelegates.AdapterItemsProperty
import com.mitavik.mobile.widgets.recyclerview.Choice
import com.mitavik.mobile.widgets.recyclerview.Diffs
import com.bumptech.glide.Glide
import kotlin.properties.Delegates

class BucketsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty, so getItemCount returns 0 until items is assigned.
     */
    private val itemsDelegate = AdapterItemsProperty(emptyList<BucketsViewState.Item>(), Diffs.create(BucketsDiffCallback))
    /**
     * Delegates.observable runs on every assignment, even of an equal value, so each set rebinds
     * all rows.
     */
    private val choiceDelegate = Delegates.observable<Choice<Any?>>(Choice.None(false), { _, _, _ ->
        notifyDataSetChanged()
    })
    private val onSeeAllClickListenerDelegate = Delegates.observable<(() -> Unit)?>(null) { _, _, _ ->
        notifyDataSetChanged()
    }
    private val onBucketImageClickListenerDelegate = Delegates.observable<((Bucket) -> Unit)?>(null) { _, _, _ ->
        notifyDataSetChanged()
    }
    private val onBucketClickListenerDelegate = Delegates.observable<((Bucket) -> Unit)?>(null) { _, _, _ ->
        notifyDataSetChanged()
    }

    var items by itemsDelegate
    var choice by choiceDelegate
    var onSeeAllClickListener by onSeeAllClickListenerDelegate
    var onBucketImageClickListener by onBucketImageClickListenerDelegate
    var onBucketClickListener by onBucketClickListenerDelegate

    init {
        // getItemId gives the neural network row the fixed id -1 and each bucket row its bucket's
        // id.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        return when (val item = items[position]) {
            is BucketsViewState.Item.NeuralNetworkItem -> -1
            is BucketsViewState.Item.BucketItem -> item.bucket.id
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            VIEW_TYPE_NEURAL_NETWORK -> {
                viewHolder as NeuralNetworkViewHolder
                // These are read once at bind time; the holder keeps the values it was given until
                // the next rebind.
                viewHolder.choice = choice
                viewHolder.onSeeAllClickListener = onSeeAllClickListener
                viewHolder.onBucketImageClickListener = onBucketImageClickListener
                val item = items[position] as BucketsViewState.Item.NeuralNetworkItem
                val bucketItems = item.items
                val recyclerView: RecyclerView = viewHolder.findChildView(R.id.recyclerView)
                // Keep the nested list's scroll state while its items are replaced.
                val layoutManager = recyclerView.layoutManager
                // If the nested list has no layout manager, the save and the restore are both
                // skipped and state stays null.
                val state = layoutManager?.onSaveInstanceState()
                viewHolder.adapter.items = bucketItems
                layoutManager?.onRestoreInstanceState(state)
                viewHolder.findChildView<TextView>(R.id.seeAllButton).setViewVisible(item.isSeeAllButtonVisible)
                // Exactly one of the nested list and the empty layout is shown, chosen by whether
                // bucketItems has any entries.
                recyclerView.setViewVisible(bucketItems.isNotEmpty())
                viewHolder.findChildView<LinearLayout>(R.id.emptyLayout).setViewVisible(bucketItems.isEmpty())
            }
            VIEW_TYPE_BUCKET -> {
                viewHolder as BucketViewHolder
                viewHolder.onBucketClickListener = onBucketClickListener
                val bucket = (items[position] as BucketsViewState.Item.BucketItem).bucket
                val context = viewHolder.itemView.context
                val request = Glide.with(context)
                    .h(bucket.data)
                    .asBitmap()
                // R.color.image_error_color is assigned to the request before into() starts the
                // load.
                request.l = R.color.image_error_color
                request.j()
                request.into(viewHolder.findCachedView(R.id.imageView) as ImageView)
                viewHolder.findCachedView(R.id.titleView).apply {
                    this as TextView
                    setSingleLine(true)
                    ellipsize = TextUtils.TruncateAt.END
                    text = bucket.displayName
                }
                // Shows the year with an abbreviated month, formatted for the device's locale.
                val dateText = DateUtils.formatDateTime(context, bucket.dateAddedInMillis, DateUtils.FORMAT_SHOW_YEAR
                        or DateUtils.FORMAT_ABBREV_MONTH)
                viewHolder.findCachedView(R.id.dateAddedView).apply {
                    this as TextView
                    setSingleLine(true)
                    ellipsize = TextUtils.TruncateAt.END
                    text = dateText
                }
                // The bucket is captured at bind, but the callback is read from the holder at
                // click time. A recycled holder gets a new listener on its next bind.
                viewHolder.itemView.setOnClickListener {
                    viewHolder.onBucketClickListener?.invoke(bucket)
                }
            }
        }
    }

    /**
     * viewType comes from getItemViewType; any value other than the two constants throws.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        return when (viewType) {
            VIEW_TYPE_NEURAL_NETWORK -> {
                NeuralNetworkViewHolder(layoutInflater.inflate(R.layout.list_item_neural_network, viewGroup, false))
            }
            VIEW_TYPE_BUCKET -> {
                BucketViewHolder(layoutInflater.inflate(R.layout.list_item_bucket, viewGroup, false))
            }
            else -> {
                throw IllegalArgumentException("Unknown view type=$viewType")
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * This when has no else branch, so these two are the only Item kinds and every position maps
     * to a type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is BucketsViewState.Item.NeuralNetworkItem -> VIEW_TYPE_NEURAL_NETWORK
            is BucketsViewState.Item.BucketItem -> VIEW_TYPE_BUCKET
        }
    }

    companion object {
        /**
         * 1 is also the view type that AllAlbumsItemDecorator draws its all-albums row under.
         */
        private const val VIEW_TYPE_NEURAL_NETWORK = 1
        private const val VIEW_TYPE_BUCKET = 2
    }
}
