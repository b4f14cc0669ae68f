/*
 * Compares two settings lists for DiffUtil. Rows match by their type value, and a matched row
 * counts as unchanged when its checked and enabled flags agree.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.settings

import android.support.v7.util.DiffUtil

import com.mitavik.mobile.textgrabber.app.data.entity.BaseSettingsItem
import com.mitavik.mobile.textgrabber.app.data.entity.SwitchItem

class SettingsDiffCallback(private val oldItems: List<BaseSettingsItem>,
                           private val newItems: List<BaseSettingsItem>) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition].type == newItems[newItemPosition].type

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    /**
     * Assumes both items are SwitchItem, and any other subtype makes the cast throw. Title and
     * subtitle are not compared, so a change to the text alone is not redrawn.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition] as SwitchItem
        val newItem = newItems[newItemPosition] as SwitchItem
        return oldItem.isChecked == newItem.isChecked && oldItem.isEnabled == newItem.isEnabled
    }
}
