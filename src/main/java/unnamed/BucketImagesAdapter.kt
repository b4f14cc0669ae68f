/*
 * Feeds a RecyclerView from a list of view-state items, turning each entry into one of three view
 * types and binding data only into image rows. Assigning items goes through a diff-based update
 * strategy. Changing choice or the click listener calls notifyDataSetChanged, so image holders are
 * bound again against the current selection and listener. Stable ids let RecyclerView match rows
 * across these updates.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import unnamed.BucketImagesViewState.Item
import kotlin.properties.Delegates

class BucketImagesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<Item> by ListDelegates.notifying(updateStrategy = diffUpdateStrategy(BucketImageDiffCallback.INSTANCE))

    /**
     * Starts as a NoneSelection built with false. Any reassignment redraws every row, because each
     * image row draws its selected state from this value.
     */
    var choice: Selection<BucketImage> by Delegates.observable(Selection.NoneSelection<BucketImage>(false), { prop, old, new -> notifyDataSetChanged() })

    var onBucketImageClickListener: ((BucketImage) -> Unit)? by Delegates.observable(null, { prop, old, new -> notifyDataSetChanged() })

    init {
        // Stable ids come from getItemId: an image uses its own id, and non-image entries use the
        // fixed values -2 and -3. Image ids must therefore avoid -2 and -3, or rows would be
        // confused.
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            // Holders for types 1 and 3 take no per-item data, so nothing is bound for them.
            1, 3 -> { }
            2 -> {
                holder as BucketImageViewHolder
                holder.setOnImageClick(onBucketImageClickListener)
                // The cast holds because getItemViewType returns 2 only for ImageItem. The
                // listener and selection are set on each bind, so a recycled holder never keeps
                // stale values.
                holder.bind((items[position] as Item.ImageItem).image, choice)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            // Type 1 gets a NeuralNetworkHintViewHolder and type 3 a LoadingViewHolder; any other
            // value means getItemViewType and this method disagree.
            1 -> NeuralNetworkHintViewHolder.create(inflater, parent)
            2 -> BucketImageViewHolder.companion.create(inflater, parent)
            3 -> LoadingViewHolder.companion.create(inflater, parent)
            else -> throw IllegalArgumentException("Unknown view type=" + viewType)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return when (val item = items[position]) {
            is Item.ImageItem -> item.image.id
            is Item.FooterEntry -> -2
            else -> -3
        }
    }

    // View types: 1 footer, 2 image, 3 header
    override fun getItemViewType(position: Int): Int {
        return when(val item = items[position]) {
            is Item.FooterEntry -> 1
            is Item.ImageItem -> 2
            else -> 3
        }
    }

    companion object {

    }

}
