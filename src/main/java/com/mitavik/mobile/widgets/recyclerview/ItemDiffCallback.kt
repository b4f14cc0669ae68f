/*
 * Adapts DiffUtil's position-based Callback to an item-based ItemCallback by looking up both items
 * at the given positions and delegating each question to itemCallback. DiffUtil reads the two
 * sizes and then passes only positions within them, so the two lists must not change while the
 * diff is computed.
 */
package com.mitavik.mobile.widgets.recyclerview

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback<T>(
        private val oldItems: List<T>,
        private val newItems: List<T>,
        private val itemCallback: DiffUtil.ItemCallback<T>
) : androidx.recyclerview.widget.DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return itemCallback.areItemsTheSame(oldItem, newItem)
    }

    /**
     * A null payload here makes DiffUtil report a plain change, which the adapter handles as a
     * full rebind of that item.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return itemCallback.getChangePayload(oldItem, newItem)
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return itemCallback.areContentsTheSame(oldItem, newItem)
    }
}
