/*
 * Keeps the view hierarchy state of ViewHolders that implement HasInstanceState in one Bundle
 * stored under tag, so their nested views keep their state through recycling and instance-state
 * saves. The constructor loads any earlier Bundle. attachTo then hooks child attach and detach
 * events, restoring a holder's state on attach and saving it on detach. onSaveInstanceState also
 * saves the holders that are still visible and writes the Bundle out. A single savedState collects
 * the entries from every holder it has seen.
 */
package com.mitavik.mobile.gallery.ui.view.widget

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mitavik.mobile.utils.Logger

class RecyclerAdapterInstanceState(
        private val tag: String,
        bundle: Bundle?
) {

    internal var recyclerView: RecyclerView? = null

    /**
     * This is null when there is no Bundle or no entry under tag; saveState creates one on first
     * use.
     */
    private var savedState: Bundle? = bundle?.getBundle(tag).also {
        Logger.d("RecyclerAdapterInstanceState", "savedInstanceState=$it")
    }

    private val onChildAttachStateChangeListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            // Views not owned by the tracked list are skipped, as are all views once the list has
            // been cleared.
            val holder: RecyclerView.ViewHolder = recyclerView?.findContainingViewHolder(view) ?: return
            holder.maybeRestoreState()
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            val holder: RecyclerView.ViewHolder = recyclerView?.findContainingViewHolder(view) ?: return
            holder.saveState()
        }
    }

    private val onAttachStateChangeListener = object : android.view.View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
            recyclerView?.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener)
        }

        override fun onViewDetachedFromWindow(view: View) {
            // Both listeners are removed and the reference is cleared, so nothing is tracked until
            // attachTo is called again.
            recyclerView?.removeOnChildAttachStateChangeListener(onChildAttachStateChangeListener)
            recyclerView?.removeOnAttachStateChangeListener(this)
            recyclerView = null
            Logger.d("RecyclerAdapterInstanceState", "detachFrom($view")
        }
    }

    fun attachTo(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnAttachStateChangeListener(onAttachStateChangeListener)
        // If the list is already attached, the attach callback will not fire, so it is called
        // here; children attached before this call are not restored.
        if (recyclerView.isAttachedToWindow) onAttachStateChangeListener.onViewAttachedToWindow(recyclerView)
    }

    fun onSaveInstanceState(outState: Bundle) {
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager
        // NO_POSITION means nothing is laid out, so the loop is skipped. With first 2 and last 5,
        // positions 2 to 5 are saved. Only a LinearLayoutManager or a subclass gets this pass.
        if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() != RecyclerView.NO_POSITION) {
            for (position in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()) {
                val child = layoutManager.findViewByPosition(position) ?: continue
                recyclerView?.getChildViewHolder(child)?.saveState()
            }
        }
        // An empty Bundle is written when nothing was saved, so the key is always present.
        outState.putBundle(tag, savedState ?: Bundle())
    }

    private fun RecyclerView.ViewHolder.viewHolderTag(): String {
        // Save and restore build the same key, so a holder's state is found again only when both
        // values after the prefix match.
        return "$tag:view_holder:${g}:$f"
    }

    private fun RecyclerView.ViewHolder.maybeRestoreState() {
        if (this !is HasInstanceState) return
        val viewHolderTag = viewHolderTag()
        Logger.d("RecyclerAdapterInstanceState", "restoreViewHolderState(viewHolderTag=$viewHolderTag)")
        val savedState = savedState ?: return
        // With no entry for this key, the holder keeps whatever its views already show.
        val viewState = savedState.getSparseParcelableArray<Parcelable>(viewHolderTag) ?: return
        Logger.d("RecyclerAdapterInstanceState", "restoreHierarchyState($itemView)")
        itemView.restoreHierarchyState(viewState)
    }

    private fun RecyclerView.ViewHolder.saveState() {
        if (this !is HasInstanceState) return
        val viewHolderTag = viewHolderTag()
        Logger.d("RecyclerAdapterInstanceState", "saveViewHolderState(viewHolderTag=$viewHolderTag)")
        val savedState = savedState
        // Any earlier array is reused, so saveHierarchyState writes into it instead of starting
        // over.
        var viewState = savedState?.getSparseParcelableArray<Parcelable>(viewHolderTag)
        if (viewState == null) viewState = SparseArray()
        itemView.saveHierarchyState(viewState)
        // putSparseParcelableArray returns Unit, so the elvis branch runs only when savedState is
        // null, and it installs a new Bundle.
        savedState?.putSparseParcelableArray(
                viewHolderTag,
                viewState
        ) ?: Bundle().let {
            it.putSparseParcelableArray(
                    viewHolderTag,
                    viewState
            )
            this@RecyclerAdapterInstanceState.savedState = it
        }
    }

}
