/*
 * Row holder whose lookup helper caches child views by id, so repeated binds skip the view-tree
 * search.
 */
package com.mitavik.mobile.gallery.ui.view.bucket.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.HashMap

internal class SpinnerItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val rootView = itemView
    /**
     * Created lazily on the first lookup and kept for the holder's lifetime.
     */
    private var viewCache: HashMap<Int, View?>? = null

    // Looks up a child view by id, caching the result for later calls.
    fun <T : View> findView(viewId: Int): T {
        val viewCache = this.viewCache ?: HashMap<Int, View?>().also { this.viewCache = it }
        var view = viewCache[viewId]
        // Ids that were not found are cached as null and searched again on every call.
        if (view == null) {
            view = rootView.findViewById(viewId)
            viewCache[viewId] = view
        }
        @Suppress("UNCHECKED_CAST")
        return view as T
    }

}
