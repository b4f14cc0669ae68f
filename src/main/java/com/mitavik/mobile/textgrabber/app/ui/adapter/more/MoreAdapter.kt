/*
 * Chooses a row layout for each position of the More list: the final position becomes a horizontal
 * strip of apps and every earlier position a plain icon-and-title row, while binding is left to
 * the callback handed to CommonAdapter.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.more

import android.view.ViewGroup
import com.mitavik.mobile.textgrabber.app.ui.adapter.CommonAdapter
import com.mitavik.mobile.textgrabber.app.ui.adapter.more.holder.MoreAppsViewHolder
import com.mitavik.mobile.textgrabber.app.ui.adapter.more.holder.MoreItemViewHolder
import com.mitavik.mobile.textgrabber.app.ui.adapter.more.holder.MoreViewHolder

class MoreAdapter<T, VH : MoreViewHolder>(onBindViewHolder: ((MoreViewHolder, Int, T) -> Unit)) : CommonAdapter<T, MoreViewHolder>(onBindViewHolder) {
    companion object {
        const val MORE_ITEM = 1
        const val MORE_APPS_LIST = 2
    }

    // The last position holds the list of MITAVIK apps
    override fun getItemViewType(position: Int): Int {
        // With itemCount 7, positions 0 to 5 give MORE_ITEM and position 6 gives MORE_APPS_LIST.
        return if (position >= itemCount - 1) MORE_APPS_LIST else MORE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreViewHolder {
        return if (viewType == MORE_ITEM) MoreItemViewHolder.inflate(parent) else MoreAppsViewHolder.inflate(parent)
    }
}
