/*
 * Binds interest entries to two kinds of rows. A loading row needs no binding. An image row loads
 * its image with Glide, shows a new label, shows a checkbox frame when the choice allows several
 * picks, and forwards clicks to the listener. Replacing the items list goes through a diff built
 * from InterestItemDiffCallback, while changing the choice or the click listener rebinds every row
 * through notifyDataSetChanged.
 */
package com.mitavik.mobile.gallery.ui.view.buckets.adapter

import android.content.contentresolver.setViewVisible
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mitavik.mobile.gallery.data.entity.BucketImage
import com.mitavik.mobile.gallery.ui.presentation.buckets.BucketsViewState
import com.mitavik.mobile.textgrabber.full.R
import com.mitavik.mobile.widgets.recyclerview.AdapterDelegates.AdapterItemsProperty
import com.mitavik.mobile.widgets.recyclerview.Choice
import com.mitavik.mobile.widgets.recyclerview.Diffs
import com.bumptech.glide.Glide

import kotlin.properties.Delegates

class InterestItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Stable ids come from getItemId: a loading entry reports -1 and an image entry reports
        // its image id.
        this.setHasStableIds(true)
    }

    var items: List<BucketsViewState.InterestItem> by AdapterItemsProperty(
            initialValue = emptyList(),
            diff = Diffs.fromItemCallback(InterestItemDiffCallback)
    )

    /**
     * Any new choice redraws every row, since each row's activated state and checkbox depend on
     * it.
     */
    var choice: Choice<BucketImage> by Delegates.observable(Choice.None(false)) { _, _, _ -> notifyDataSetChanged() }

    /**
     * Each bound image row copies this listener, so replacing it also refreshes all rows.
     */
    var onBucketImageClickListener: ((BucketImage) -> Unit)? by Delegates.observable(null) { _, _, _ -> notifyDataSetChanged() }

    override fun getItemId(position: Int): Long {
        return when (val item = items[position]) {
            is BucketsViewState.InterestItem.LoadingItem -> -1
            is BucketsViewState.InterestItem.ImageItem -> item.bucketImage.id
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is BucketsViewState.InterestItem.LoadingItem -> VIEW_HOLDER_TYPE_INTEREST_ITEM_LOADING
            is BucketsViewState.InterestItem.ImageItem -> VIEW_HOLDER_TYPE_INTEREST_ITEM_IMAGE
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_HOLDER_TYPE_INTEREST_ITEM_IMAGE -> {
                val imageView = inflater.inflate(R.layout.list_item_interest_item_image, parent, false)
                InterestItemImageViewHolder(imageView)
            }
            VIEW_HOLDER_TYPE_INTEREST_ITEM_LOADING -> {
                val loindingView = inflater.inflate(R.layout.list_item_interest_item_loading, parent, false)
                InterestItemLoadingViewHolder(loindingView)
            }
            else -> throw IllegalArgumentException("Unknown view type=$viewType")
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            VIEW_HOLDER_TYPE_INTEREST_ITEM_IMAGE -> {
                // The view type guarantees this holder class and, through getItemViewType, an
                // image entry at this position.
                viewHolder as InterestItemImageViewHolder

                viewHolder.onImageClickListener = onBucketImageClickListener

                val item = items[position]
                item as BucketsViewState.InterestItem.ImageItem

                // The current choice is read once, so every check below in this bind uses the same
                // value.
                val choice = choice
                val bucketImage = item.bucketImage

                Glide.with(viewHolder.itemView.context)
                        .load(bucketImage.data)
                        .asBitmap()
                        .error(R.color.image_error_color)
                        .centerCrop()
                        .into(viewHolder.itemView.findViewById<ImageView>(R.id.imageView))

                viewHolder.itemView.findViewById<TextView>(R.id.labelNewView).setViewVisible(item.isNew)

                // A chosen image is marked activated and shows its check mark; the checkbox frame
                // appears only in multiple-choice mode.
                val isChosen = choice.contains(bucketImage)

                viewHolder.itemView.isActivated = isChosen
                viewHolder.itemView.findViewById<FrameLayout>(R.id.checkboxLayout).setViewVisible(choice.isMultiple)
                // INVISIBLE rather than GONE keeps the check mark's space inside its frame when
                // the image is not chosen.
                viewHolder.itemView.findViewById<ImageView>(R.id.checkboxView).visibility = if (isChosen) View.VISIBLE else View.INVISIBLE

                // The click reads the holder's listener at click time, so it uses whatever
                // listener the last bind stored.
                viewHolder.itemView.setOnClickListener {
                    viewHolder.onImageClickListener?.invoke(bucketImage)
                }
            }
            // ignore VIEW_HOLDER_TYPE_INTEREST_ITEM_LOADING as it has no scope of work
        }
    }
}
