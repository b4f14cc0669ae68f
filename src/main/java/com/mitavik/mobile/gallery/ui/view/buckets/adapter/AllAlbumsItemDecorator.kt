/*
 * Reserves a gap below a list item of view type 1 and draws an inflated all-albums row into it,
 * but only when the adapter has more than one item. getItemOffsets and f both call
 * layoutAllAlbumsView first, so the row is inflated, measured and laid out before its height is
 * read or it is drawn.
 */
package com.mitavik.mobile.gallery.ui.view.buckets.adapter

import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.mobile.textgrabber.full.R

class AllAlbumsItemDecorator : RecyclerView.ItemDecoration() {

    /**
     * Measured only once, against the parent's size at first use; later changes to the parent's
     * size do not re-measure it.
     */
    private lateinit var allAlbumsView: View

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewHolder = parent.K(view) ?: return
        val adapter = parent.adapter ?: return
        val itemCount = adapter.itemCount
        // Type 1 is the value BucketsAdapter uses for its neural network row; itemCount > 1
        // requires at least one other row.
        if (viewHolder.itemViewType == 1 && itemCount > 1) {
            layoutAllAlbumsView(parent)
            outRect.bottom = allAlbumsView.height
        }
    }

    /**
     * Draws only under the first visible type-1 child. Translating by child.bottom puts the row's
     * top at that child's bottom edge, inside the gap that getItemOffsets opened.
     */
    override fun f(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val itemCount = adapter.itemCount
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val viewHolder = parent.K(child) ?: continue
            if (viewHolder.itemViewType == 1 && itemCount > 1) {
                layoutAllAlbumsView(parent)
                val save = canvas.save()
                canvas.translate(0f, child.bottom.toFloat())
                allAlbumsView.draw(canvas)
                canvas.restoreToCount(save)
                break
            }
        }
    }

    // Inflates, measures and lays out the "all albums" view once, on first use.
    private fun layoutAllAlbumsView(parent: ViewGroup) {
        if (!this::allAlbumsView.isInitialized) {
            allAlbumsView = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_all_albums, parent, false)
            val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
            // Example: a parent 1080 px wide with 16 px padding on each side and a MATCH_PARENT
            // row gives an exact width of 1048. The unspecified height lets the row take its own
            // height.
            val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, allAlbumsView.layoutParams.width)
            val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, allAlbumsView.layoutParams.height)
            allAlbumsView.measure(childWidthSpec, childHeightSpec)
            // Laid out at the origin; its place on screen comes only from the canvas translate in
            // f.
            allAlbumsView.layout(0, 0, allAlbumsView.measuredWidth, allAlbumsView.measuredHeight)
        }
    }
}
