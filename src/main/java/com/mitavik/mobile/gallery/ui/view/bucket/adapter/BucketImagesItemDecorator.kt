/*
 * Adds spacing around bucket grid cells: the hint row gets a bottom inset only, while image and
 * loading cells get column-based side insets, a bottom inset and, in the first grid row, a top
 * inset. Positions are shifted past the hint when one is present.
 */
package com.mitavik.mobile.gallery.ui.view.bucket.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.mobile.gallery.ui.presentation.bucket.BucketImagesViewState

class BucketImagesItemDecorator(private val spacing: Int) : RecyclerView.ItemDecoration() {

    var hasNeuralNetworkHint = false

    override fun getItemOffsets(outRect: Rect,
                                itemView: View,
                                parent: RecyclerView,
                                state: RecyclerView.State) {
        val adapter = parent.adapter as? BucketImagesAdapter ?: return

        val items = adapter.items
        // Recomputed on each call; the shift below treats the hint as position 0.
        hasNeuralNetworkHint = items.any { it is BucketImagesViewState.Item.NeuralNetworkHintItem }

        val viewHolder = parent.getChildViewHolder(itemView) ?: return

        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = viewHolder.adapterPosition

        when (viewHolder.itemViewType) {
            1 -> {
                outRect.bottom = spacing
            }
            2, 3 -> {
                val startingPos = if (hasNeuralNetworkHint) {
                    position - 1
                } else {
                    position
                }
                val column = startingPos % spanCount
                // Example with spacing 8 and spanCount 3: columns 0, 1, 2 get left 16, 8, 0 and
                // right 0, 8, 16, so outer edges get 16, inner gaps get 8, and each of these cells
                // loses 16 in width.
                outRect.left = spacing * 2 - column * spacing * 3 / spanCount
                if (startingPos < spanCount) {
                    outRect.top = spacing
                } else {
                    outRect.top = 0
                }
                outRect.bottom = spacing
                outRect.right = (column + 1) * spacing * 3 / spanCount - spacing
            }
        }
    }
}
