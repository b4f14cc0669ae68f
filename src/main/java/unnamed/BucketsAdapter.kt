/*
 * Feeds folder entries to a picker with two views: the collapsed spinner and the opened dropdown
 * rows. Each view gets its own holder layout, from createViewHolder and obtainViewHolder, and its
 * own bind method. Every entry is typed 0 when it is the all-buckets item and 1 otherwise. Both
 * bind paths switch on that type and cast only the type-1 entries to BucketItem.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

internal class BucketsAdapter : ItemListAdapter<BucketImagesViewState.FolderEntry, BucketViewHolder>() {

	/**
	 * Binds the collapsed spinner view: type 0 shows the all-images label, and type 1 shows the
	 * chosen bucket.
	 */
	override fun bindViewHolder(viewHolder: BucketViewHolder, position: Int, viewType: Int) {
		when (viewType) {
			0 -> {
				viewHolder.showAllImagesSpinner()
			}

			1 -> {
				val item = items[position] as BucketImagesViewState.FolderEntry.BucketItem
				viewHolder.bindSpinnerItem(item.bucket)
			}
		}
	}

	/**
	 * Binds an opened dropdown row: type 0 clears the row, and type 1 fills it from the bucket.
	 */
	override fun bindViewHolderAt(viewHolder: BucketViewHolder, position: Int, viewType: Int) {
		when (viewType) {
			0 -> {
				viewHolder.clearDropdownItem()
			}

			1 -> {
				val item = items[position] as BucketImagesViewState.FolderEntry.BucketItem
				viewHolder.bindDropdownItem(item.bucket)
			}
		}
	}

	fun createSpinnerViewHolder(parent: ViewGroup, viewType: Int): BucketViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		return BucketViewHolder.createSpinnerItem(inflater, parent)
	}

	fun createDropdownViewHolder(parent: ViewGroup, viewType: Int): BucketViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		return BucketViewHolder.createDropdownItem(inflater, parent)
	}

	override fun createViewHolder(parent: ViewGroup, viewType: Int): BucketViewHolder {
		return createSpinnerViewHolder(parent, viewType)
	}

	override fun obtainViewHolder(parent: ViewGroup, viewType: Int): BucketViewHolder {
		return createDropdownViewHolder(parent, viewType)
	}

	override fun getViewTypeCount(): Int {
		return 1
	}

	/**
	 * Any entry that is not AllBucketsItem is typed 1, so both bind methods later cast it to
	 * BucketItem; a FolderEntry of any other kind would fail that cast.
	 */
	override fun getItemViewType(pos: Int): Int {
		val item = items[pos]
		val type: Int
		when (item) {
			is BucketImagesViewState.FolderEntry.AllBucketsItem -> {
				type = 0
			}
			else -> {
				type = 1
			}
		}
		return type
	}

	/**
	 * The all-buckets entry gets id -1 and each bucket reports its own id, which backs the stable
	 * ids promised by hasStableIds.
	 */
	override fun getItemId(position: Int): Long {
		val type: Long
		val item = items[position]
		when (item) {
			is BucketImagesViewState.FolderEntry.AllBucketsItem -> {
				type = -1L
			}
			else -> {
				type = (item as BucketImagesViewState.FolderEntry.BucketItem).bucket.id
			}
		}
		return type
	}

	override fun hasStableIds(): Boolean {
		return true
	}

	companion object
}
