package unnamed

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.properties.Delegates

internal class InterestsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	var items: List<BucketsViewState.InterestItem> by ListDelegates.notifying(updateStrategy = diffUpdateStrategy(InterestItemDiffCallback))

	var choice: Choice<BucketImage> by Delegates.observable<Choice<BucketImage>>(Choice.NoneSelection(false)) { _, _, _ ->
		notifyDataSetChanged()
	}

	var onBucketImageClickListener: ((BucketImage) -> Unit)? by Delegates.observable<((BucketImage) -> Unit)?>(null) { _, _, _ ->
		notifyDataSetChanged()
	}

	init {
		setHasStableIds(true)
	}

	override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
		when (viewHolder.itemViewType) {
			2 -> {
				val h = viewHolder as InterestImageHolder
				h.setOnBucketImageClickListener(onBucketImageClickListener)
				h.bind(items[position] as BucketsViewState.InterestItem.ImageItem, choice)
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val layoutInflater = LayoutInflater.from(parent.context)
		val holder: RecyclerView.ViewHolder
		when (viewType) {
			1 -> holder = SeeAllHolder.create(layoutInflater, parent)
			2 -> holder = InterestImageHolder.create(layoutInflater, parent)
			else -> throw IllegalArgumentException("Unknown view type=" + viewType)
		}
		return holder
	}

	override fun getItemCount(): Int {
		return items.size
	}

	override fun getItemViewType(pos: Int): Int = when (items[pos]) {
		is BucketsViewState.InterestItem.SeeAllItem -> 1
		is BucketsViewState.InterestItem.ImageItem -> 2
	}

	override fun getItemId(i: Int): Long {
		val type: Long
		val item = items[i]
		when (item) {
			is BucketsViewState.InterestItem.SeeAllItem -> {
				type = -1L
			}
			is BucketsViewState.InterestItem.ImageItem -> {
				type = item.image.id
			}
		}
		return type
	}

	companion object
}
