/*
 * Lets a ListView-style BaseAdapter work with RecyclerView.ViewHolder subclasses. The items list
 * drives getCount and getItem, and each holder is stored under its item view, so a recycled
 * convertView can be bound again without creating a new holder. Regular views and drop-down views
 * keep separate holder maps.
 */
package com.mitavik.mobile.gallery.ui.view.widget

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import androidx.recyclerview.widget.RecyclerView

import java.util.WeakHashMap

import kotlin.properties.Delegates

abstract class AndroidAdapter<T, VH : RecyclerView.ViewHolder>(
        items: List<T> = emptyList()
) : BaseAdapter() {

    /**
     * Only reassigning the list refreshes attached views; changing a list in place does not.
     */
    var items: List<T> by Delegates.observable(items) { _, _, _ ->
            notifyDataSetChanged()
        }
    /**
     * The weak keys let discarded item views and their holders be garbage collected.
     */
    private val viewHolders = WeakHashMap<View, VH>()
    private val dropDownViewHolders = WeakHashMap<View, VH>()

    open fun bindViewHolder(viewHolder: VH, position: Int, viewType: Int) {
        onBindViewHolder(
                viewHolder,
                position,
                viewType
        )
    }

    abstract fun onBindViewHolder(
            holder: VH,
            position: Int,
            viewType: Int
    )

    open fun createViewHolder(parent: ViewGroup, viewType: Int): VH {
        return onCreateViewHolder(parent, viewType)
    }

    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH

    override fun getCount(): Int {
        return items.size
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewType = getItemViewType(position)
        // A convertView that is not in this map, such as one made by getView, is ignored and a new
        // holder is created.
        val holder = convertView?.let { dropDownViewHolders[it] } ?: createViewHolder(parent, viewType).also {
            dropDownViewHolders[it.itemView] = it
        }
        bindViewHolder(holder, position, viewType)
        return holder.itemView
    }

    override fun getItem(position: Int): T {
        return items[position]
    }

    /**
     * Every position reports the same id, -1.
     */
    override fun getItemId(position: Int): Long {
        return -1L
    }

    /**
     * BaseAdapter's default is a single type, 0; a subclass with several layouts has to override
     * this together with getViewTypeCount.
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewType = getItemViewType(position)
        // This calls the abstract methods directly, so overrides of createViewHolder and
        // bindViewHolder take effect only for drop-down views.
        val holder = convertView?.let { viewHolders[it] } ?: onCreateViewHolder(parent, viewType).also {
            viewHolders[it.itemView] = it
        }
        onBindViewHolder(holder, position, viewType)
        return holder.itemView
    }

    override fun getViewTypeCount(): Int {
        return super.getViewTypeCount()
    }

}
