/*
 * Holds one bucket row and caches its child views by id, so repeated binds need only one
 * findViewById per id. The adapter sets the click callback on bind.
 */
package com.mitavik.mobile.gallery.ui.view.buckets.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.mobile.gallery.data.entity.Bucket

class BucketViewHolder(
    val rootView: View
) : RecyclerView.ViewHolder(rootView) {
    var viewCache: HashMap<Int, View>? = null
    var onBucketClickListener: ((Bucket) -> Unit)? = null

    fun findCachedView(viewId: Int): View? {
        val cache = viewCache ?: HashMap<Int, View>().also {
            viewCache = it
        }
        return cache[viewId] ?: rootView.findViewById<View>(viewId).also {
            cache[viewId] = it
        }
    }
}
