/*
 * Shows a RecyclerView list of bucket images mixed with placeholder entries. Placeholders are
 * typed 1 and built as loading holders, while images are typed 2. Only image rows are bound, and
 * each receives the current click listener and selection. Changing either of those properties
 * refreshes every row, while new item lists go through a diff update built on AlbumDiffCallback.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.properties.Delegates

internal class InterestsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	var items: List<BucketsViewState.ImageListItem> by ListDelegates.notifying(updateStrategy = diffUpdateStrategy(AlbumDiffCallback.INSTANCE))

	/**
	 * Starts with nothing selected. Each image holder receives this selection on bind, so any
	 * change triggers a full refresh.
	 */
	var choice: Selection<BucketImage> by Delegates.observable<Selection<BucketImage>>(Selection.NoneSelection(false)) { _, _, _ ->
		notifyDataSetChanged()
	}

	var onBucketImageClickListener: ((BucketImage) -> Unit)? by Delegates.observable<((BucketImage) -> Unit)?>(null) { _, _, _ ->
		notifyDataSetChanged()
	}

	init {
		setHasStableIds(true)
	}

	/**
	 * Type-1 placeholder holders need no data, so only type 2 is bound.
	 */
	override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
		when (viewHolder.itemViewType) {
			2 -> {
				val holder = viewHolder as InterestImageViewHolder
				holder.setOnClickListener(onBucketImageClickListener)
				holder.bind(items[position] as BucketsViewState.ImageListItem.ImageItem, choice)
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val layoutInflater = LayoutInflater.from(parent.context)
		val holder: RecyclerView.ViewHolder
		when (viewType) {
			1 -> holder = InterestLoadingViewHolder.Companion.create(layoutInflater, parent)
			2 -> holder = InterestImageViewHolder.Companion.create(layoutInflater, parent)
			else -> throw IllegalArgumentException("Unknown view type=" + viewType)
		}
		return holder
	}

	override fun getItemCount(): Int {
		return items.size
	}

	override fun getItemViewType(pos: Int): Int = when (items[pos]) {
		is BucketsViewState.ImageListItem.PlaceholderItem -> 1
		else -> 2
	}

	/**
	 * Placeholders all share the id -1, and images use their own id. Any item that is not a
	 * placeholder must be an ImageItem for the cast to pass.
	 */
	override fun getItemId(i: Int): Long {
		val type: Long
		val item = items[i]
		when (item) {
			is BucketsViewState.ImageListItem.PlaceholderItem -> {
				type = -1L
			}
			else -> {
				type = (item as BucketsViewState.ImageListItem.ImageItem).bucketImage.id
			}
		}
		return type
	}

	companion object
}
