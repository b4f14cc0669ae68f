/*
 * Binds one plain More row: the item's title and icon go into a TextView, and the item's listener
 * goes on the surrounding FrameLayout.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.more.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.data.entity.MoreItem
import com.mitavik.mobile.textgrabber.app.util.getDrawableIcon

class MoreItemViewHolder(v: View) : MoreViewHolder(v) {
    companion object {
        fun inflate(parent: ViewGroup): MoreItemViewHolder {
            return MoreItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.more_list_item, parent, false))
        }
    }

    // View widgets
    private val mainLayout = v.findViewById<FrameLayout>(R.id.mainFrameLayout)
    private val itemTV = v.findViewById<TextView>(R.id.itemSourceTV)

    override fun bind(item: MoreItem) {
        itemTV.apply {
            setText(item.title)
            // The icon takes the left slot of the compound drawables, with no top, right or bottom
            // drawable.
            setCompoundDrawablesWithIntrinsicBounds(view.context.getDrawableIcon(item.iconId), null, null, null)
        }
        // Each bind replaces the listener from the holder's previous item, so a recycled row acts
        // on its current item.
        mainLayout.setOnClickListener(item.listener)
    }
}
