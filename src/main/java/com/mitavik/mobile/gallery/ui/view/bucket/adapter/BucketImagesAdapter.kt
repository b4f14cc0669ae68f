/*
 * Binds a list of bucket view-state items to a RecyclerView, giving each of three item kinds its
 * own view type, layout and holder. Items are held by AdapterDelegates.AdapterItemsProperty with a
 * differ built from BucketImagesDiffCallback. Changing the choice or the click listener rebinds
 * every row through notifyDataSetChanged. Only image rows receive data on bind: an image load
 * request, a formatted date, selection state and a click handler.
 */
package com.mitavik.mobile.gallery.ui.view.bucket.adapter

import android.content.contentresolver.c
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.mobile.gallery.data.entity.BucketImage
import com.mitavik.mobile.gallery.ui.presentation.bucket.BucketImagesViewState
import com.mitavik.mobile.textgrabber.full.R
import com.mitavik.mobile.widgets.recyclerview.AdapterDelegates
import com.mitavik.mobile.widgets.recyclerview.Choice
import com.mitavik.mobile.widgets.recyclerview.Diffs
import com.bumptech.glide.Glide
import kotlin.properties.Delegates

class BucketImagesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Stable ids let RecyclerView keep image rows matched by image id across full rebinds; the
        // hint row reports -2 and loading rows NO_ID.
        setHasStableIds(true)
    }

    var items by AdapterDelegates.AdapterItemsProperty<BucketImagesViewState.Item>(
        emptyList(), Diffs.fromItemCallback(BucketImagesDiffCallback))

    /**
     * Starts as Choice.None(false); every assignment, even of an equal value, triggers a full
     * rebind so each visible row re-reads its selection.
     */
    var choice: Choice<BucketImage> by Delegates.observable<Choice<BucketImage>>(
        Choice.None(false)) { _, _, _ -> notifyDataSetChanged() }

    override fun getItemId(position: Int): Long {
        return when (val item = items[position]) {
            is BucketImagesViewState.Item.ImageItem -> item.image.id
            is BucketImagesViewState.Item.LoadingItem -> RecyclerView.NO_ID
            is BucketImagesViewState.Item.NeuralNetworkHintItem -> -2
        }
    }

    /**
     * Reassigning the callback rebinds all rows so each image holder receives the new lambda in
     * onBindViewHolder.
     */
    var onBucketImageClickListener: ((BucketImage) -> Unit)? by Delegates.observable<((BucketImage) -> Unit)?>(
        null) { _, _, _ -> notifyDataSetChanged() }

    override fun getItemCount(): Int = items.size

    /**
     * The numbers 1, 2 and 3 must agree with onCreateViewHolder, onBindViewHolder and
     * BucketImagesItemDecorator, which branch on the same values.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is BucketImagesViewState.Item.NeuralNetworkHintItem -> 1
            is BucketImagesViewState.Item.ImageItem -> 2
            is BucketImagesViewState.Item.LoadingItem-> 3
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> {
                val view = inflater.inflate(R.layout.list_item_neural_network_hint, parent, false)
                NeuralNetworkHintViewHolder(view)
            }
            2 -> {
                val view = inflater.inflate(R.layout.list_item_bucket_image, parent, false)
                BucketImageViewHolder(view)
            }
            3 -> {
                val view = inflater.inflate(R.layout.list_item_bucket_image_loading, parent, false)
                LoadingItemViewHolder(view)
            }
            else -> throw IllegalArgumentException("Unknown view type=$viewType")
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Hint and loading rows (types 1 and 3) are left as inflated; only image rows need
        // per-item data.
        if (viewHolder.itemViewType == 2) {
            viewHolder as BucketImageViewHolder
            viewHolder.onImageClickListener = onBucketImageClickListener
            val image = (items[position] as BucketImagesViewState.Item.ImageItem).image
            val choice = choice

            val context = viewHolder.itemView.context
            val requestHandler = Glide.f(context).h(image.data).j()
            requestHandler.l = R.color.image_error_color
            requestHandler.j()
            requestHandler.d(viewHolder.findChildView(R.id.imageView) as ImageView)

            // Gives a numeric day, month and year in the device locale's order.
            val formattedDateString = DateUtils.formatDateTime(context, image.dateAddedInMillis,
                DateUtils.FORMAT_NUMERIC_DATE or DateUtils.FORMAT_SHOW_YEAR)
            (viewHolder.findChildView(R.id.dateAddedView) as TextView).setSingleLine(true)
            (viewHolder.findChildView(R.id.dateAddedView) as TextView).ellipsize = TextUtils.TruncateAt.END
            (viewHolder.findChildView(R.id.dateAddedView) as TextView).text = formattedDateString

            val isSelected = choice.contains(image)
            // The checkmark becomes INVISIBLE, not GONE, when unselected, so it keeps its space in
            // the layout.
            viewHolder.itemView.isActivated = isSelected
            (viewHolder.findChildView(R.id.checkboxLayout) as FrameLayout).c(choice.isMultiple)
            (viewHolder.findChildView(R.id.checkboxView) as ImageView).visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
            // The handler reads the holder's listener at click time and passes the image captured
            // at this bind.
            viewHolder.itemView.setOnClickListener {
                viewHolder.onImageClickListener?.invoke(
                    image)
            }
        }
    }
}
