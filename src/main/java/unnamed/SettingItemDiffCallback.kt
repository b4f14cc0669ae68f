/*
 * Lets DiffUtil compare two setting lists: items match by type alone, and matched items count as
 * unchanged when their checked and enabled flags both agree.
 */
package unnamed

import android.support.v7.util.DiffUtil

/**
 * DiffCallback implementation for effective switches recycling
 *
 * Check if items in adapter are equals and requires updating for pass it to DiffUtil.calculateDiff method
 */

class SettingItemDiffCallback(private val oldItems: List<SettingItem>, private val newItems: List<SettingItem>) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) : Boolean {
        val old = oldItems[oldItemPosition]

        val new = newItems[newItemPosition]

        return old.type == new.type
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) : Boolean {
        val old = oldItems[oldItemPosition] as SettingItemData

        val new = newItems[newItemPosition] as SettingItemData

        // Other fields are not compared, so a change elsewhere in an item does not rebind its row.
        return old.isChecked == new.isChecked && old.isEnabled == new.isEnabled
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }
}
