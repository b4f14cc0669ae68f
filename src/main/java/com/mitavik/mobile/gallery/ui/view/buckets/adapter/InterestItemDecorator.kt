/*
 * Sets only side insets for interest rows: the first row gets double spacing on the left, the last
 * gets double on the right, and the others get single spacing on the right.
 */
package com.mitavik.mobile.gallery.ui.view.buckets.adapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class InterestItemDecorator(
        private val spacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, itemView: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemsCount = parent.adapter?.itemCount ?: 0
        val position = parent.getChildAdapterPosition(itemView)

        outRect.left = if (position == 0) spacing * 2 else 0
        outRect.top = 0
        // A single item is both first and last, so it gets double spacing on both sides.
        outRect.right = if (position == itemsCount - 1) spacing * 2 else spacing
        outRect.bottom = 0
    }
}
