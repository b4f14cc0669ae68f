/*
 * Sets up a row that holds a horizontal RecyclerView of InterestItemAdapter items and a see-all
 * button, and passes the choice and image-click callback it is given on to that inner adapter.
 * Because it implements HasInstanceState, RecyclerAdapterInstanceState saves and restores its item
 * view hierarchy as the row leaves and re-enters the screen.
 */
package com.mitavik.mobile.gallery.ui.view.buckets.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mitavik.mobile.gallery.ui.view.widget.HasInstanceState
import com.mitavik.mobile.gallery.ui.view.widget.NestedTouchEventInterceptor
import com.mitavik.mobile.textgrabber.full.R
import com.mitavik.mobile.widgets.recyclerview.Choice
import com.mitavik.mobile.widgets.recyclerview.NoFadeItemAnimator

import kotlin.properties.Delegates

internal class NeuralNetworkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), HasInstanceState {

    private val adapter = InterestItemAdapter()

    /**
     * The observer runs only when the property is assigned, so the adapter keeps its own choice
     * until this is first set.
     */
    var choice: Choice by Delegates.observable(Choice.None(false)) { _, _, newValue ->
        adapter.choice = newValue
    }

    /**
     * Until this is first assigned, the see-all button has no click listener at all.
     */
    var onClickListener: (() -> Unit)? by Delegates.observable(null) { _, _, newValue ->
        val view = itemView.findViewById<TextView>(R.id.seeAllButton)
        view.setOnClickListener { newValue?.invoke() }
        // This must come after setOnClickListener, which makes the view clickable again; assigning
        // null leaves a listener that does nothing on a button that is not clickable.
        view.isClickable = newValue != null
    }

    var onBucketImageClickListener: ((Any?) -> Unit)? by Delegates.observable(null) { _, _, newValue ->
        adapter.onBucketImageClickListener = newValue
    }

    init {
        val context = itemView.context
        itemView.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            itemAnimator = NoFadeItemAnimator()
            t = true

            // The slop for the nested list; a drag beyond it on a scrollable axis keeps the outer
            // list from taking the gesture.
            val innerSlop = context.resources.getDimensionPixelSize(R.dimen.content_inset_material_4)
            addOnItemTouchListener(NestedTouchEventInterceptor(innerSlop))

            val spacing = context.resources.getDimensionPixelSize(R.dimen.content_inset_material_8)
            addItemDecoration(InterestItemDecorator(spacing))

            adapter = this@NeuralNetworkViewHolder.adapter
        }
    }

}
