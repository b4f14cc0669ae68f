/*
 * Adds spacing around cells of the buckets grid. Bucket cells get column-dependent side insets, so
 * the outer edges get twice the spacing and each inner gap gets it once; the neural network cell
 * gets bottom spacing only. The adapter's items are read on every call to learn whether bucket
 * positions are shifted by one.
 */
package com.mitavik.mobile.gallery.ui.view.buckets.adapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mitavik.mobile.gallery.ui.presentation.buckets.BucketsViewState

class BucketsItemDecorator(
        private val spacing: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Recomputed at the start of every getItemOffsets call, before it is read.
     */
    private var hasNeuralNetworkItem: Boolean = false

    override fun getItemOffsets(outRect: Rect, itemView: View, parent: RecyclerView, state: RecyclerView.State) {
        val bucketsAdapter = parent.adapter as? BucketsAdapter ?: return
        hasNeuralNetworkItem = bucketsAdapter.items.any { item -> item is BucketsViewState.Item.NeuralNetworkItem }

        val viewHolder = parent.getChildViewHolder(itemView) ?: return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1

        val adapterPosition = viewHolder.adapterPosition
        when (viewHolder.itemViewType) {
            VIEW_HOLDER_TYPE_BUCKET -> {
                // The neural network item takes its own row, so bucket positions start after it
                val bucketPosition = adapterPosition - if (hasNeuralNetworkItem) 1 else 0
                val columnIndex = bucketPosition % spanCount

                // Each column's left inset uses the same term as the previous column's right
                // inset, so every inner gap sums to exactly spacing; with spacing 8 and three
                // columns, columns 0, 1 and 2 get left 16, 8, 0 and right 0, 8, 16.
                outRect.left = spacing * 2 - columnIndex * spacing * 3 / spanCount
                // Only the first row of buckets gets top spacing.
                outRect.top = if (bucketPosition < spanCount) spacing else 0
                outRect.bottom = spacing
                outRect.right = (columnIndex + 1) * spacing * 3 / spanCount - spacing
            }

            VIEW_HOLDER_TYPE_NEURAL_NETWORK -> outRect.bottom = spacing
        }
    }
}
