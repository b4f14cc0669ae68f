/*
 * Backs a settings list in a RecyclerView. CommonAdapter holds the items and the bind callback,
 * and swapItems replaces those items and lets DiffUtil tell the view which rows changed.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.settings

import android.support.v7.util.DiffUtil
import android.view.ViewGroup

import com.mitavik.mobile.textgrabber.app.data.entity.BaseSettingsItem
import com.mitavik.mobile.textgrabber.app.ui.adapter.CommonAdapter
import com.mitavik.mobile.textgrabber.app.ui.adapter.settings.holder.SettingsViewHolder
import com.mitavik.mobile.textgrabber.app.ui.adapter.settings.holder.SwitchSettingsViewHolder

class SettingsAdapter(onBindViewHolder: (SettingsViewHolder, Int, BaseSettingsItem) -> Unit)
    : CommonAdapter<BaseSettingsItem, SettingsViewHolder>(onBindViewHolder) {

    override fun getItemViewType(position: Int) = items[position].type.toInt()


    /**
     * Ignores viewType, so every row gets a switch holder whatever its item type.
     */
    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): SwitchSettingsViewHolder = SwitchSettingsViewHolder.create(parent)

    fun swapItems(newItems: List<BaseSettingsItem>) {
        // The diff must run before items is cleared, because the callback reads that same list.
        // Move detection is off.
        val diffResult = DiffUtil.calculateDiff(SettingsDiffCallback(items, newItems), false)
        items.clear()
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }
}
