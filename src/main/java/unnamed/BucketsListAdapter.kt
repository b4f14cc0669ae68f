/*
 * Drives a RecyclerView list of neural-network items and bucket rows. Setting items hands the
 * change to a diff-based update. Changing the selection or any click listener refreshes the whole
 * list, because each bind copies those current values into its holder. View type 1 maps to
 * NeuralNetworkHolder and type 2 to BucketItemViewHolder, in both creation and binding.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.properties.Delegates

internal class BucketsListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Assigning a new list goes through ListDelegates.notifying, with a diff strategy built on
	 * InterestItemDiffCallback, instead of a plain field write.
	 */
	var items: List<BucketsViewState.ListItem> by ListDelegates.notifying(updateStrategy = diffUpdateStrategy(InterestItemDiffCallback.INSTANCE))

	/**
	 * Starts as an empty selection. Any change rebinds every row, since the neural-network holder
	 * reads the selection only during bind.
	 */
	var choice: Selection<BucketImage> by Delegates.observable<Selection<BucketImage>>(Selection.NoneSelection(false)) { _, _, _ ->
		notifyDataSetChanged()
	}

	var onBucketImageClickListener: ((BucketImage) -> Unit)? by Delegates.observable<((BucketImage) -> Unit)?>(null) { _, _, _ ->
		notifyDataSetChanged()
	}

	var onBucketClickListener: ((Bucket) -> Unit)? by Delegates.observable<((Bucket) -> Unit)?>(null) { _, _, _ ->
		notifyDataSetChanged()
	}

	var onSeeAllClickListener: (() -> Unit)? by Delegates.observable<(() -> Unit)?>(null) { _, _, _ ->
		notifyDataSetChanged()
	}

	/**
	 * Stable ids let the list match rows across updates, using the ids from getItemId.
	 */
	init {
		setHasStableIds(true)
	}

	override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
		when (viewHolder.itemViewType) {
			1 -> {
				val h = viewHolder as NeuralNetworkHolder
				h.setChoice(choice)
				h.setOnSeeAllClickListener(onSeeAllClickListener)
				// This holder's bucket click slot receives the image listener;
				// onBucketClickListener goes only to bucket rows.
				h.setOnBucketClickListener(onBucketImageClickListener)
				h.bindItem(items[position] as BucketsViewState.ListItem.NeuralNetworkItem)
			}

			2 -> {
				val h = viewHolder as BucketItemViewHolder
				h.setOnItemClickListener(onBucketClickListener)
				h.bind((items[position] as BucketsViewState.ListItem.BucketItem).bucket)
			}
		}
	}

	/**
	 * Any view type other than 1 or 2 throws, so getItemViewType must never return another value.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val layoutInflater = LayoutInflater.from(parent.context)
		val holder: RecyclerView.ViewHolder
		when (viewType) {
			1 -> holder = NeuralNetworkHolder.factory.create(layoutInflater, parent)
			2 -> holder = BucketItemViewHolder.Companion.create(layoutInflater, parent)
			else -> throw IllegalArgumentException("Unknown view type=" + viewType)
		}
		return holder
	}

	override fun getItemCount(): Int {
		return items.size
	}

	override fun getItemViewType(pos: Int): Int = when (items[pos]) {
		is BucketsViewState.ListItem.NeuralNetworkItem -> 1
		else -> 2
	}

	/**
	 * Neural-network items report NO_ID. Every other item must be a BucketItem, or the cast
	 * throws.
	 */
	override fun getItemId(position: Int): Long = when (val item = items[position]) {
		is BucketsViewState.ListItem.NeuralNetworkItem -> RecyclerView.NO_ID
		else -> (item as BucketsViewState.ListItem.BucketItem).bucket.id
	}

	companion object
}
