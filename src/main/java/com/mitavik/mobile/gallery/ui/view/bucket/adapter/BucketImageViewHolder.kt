/*
 * Wraps an image row's root view with its click callback and a lazily built cache of child views
 * by id.
 */
package com.mitavik.mobile.gallery.ui.view.bucket.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.mobile.gallery.data.entity.BucketImage

class BucketImageViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
    var onImageClickListener: ((BucketImage) -> Unit)? = null
    private var viewCache: HashMap<Int, View?>? = null

    // Looks up a child view by id, caching the result
    fun findChildView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // Only non-null lookups are stored, so a missing id is searched again on each call.
        return viewCache?.get(id) ?: rootView.findViewById<View>(id)?.also {
            viewCache!![id] = it
        }
    }
}
