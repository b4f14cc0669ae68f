/*
 * Shows a horizontally scrolling list of apps inside one row of the More list. On bind it builds a
 * MitavikAppsAdapter filled from UIUtils.createMitavikApps, attaches a horizontal
 * LinearLayoutManager and an item animator, and registers itself as the item click listener. A tap
 * then comes back to onItemClick, which logs the app name and passes the app's package name to
 * openGooglePlay.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.more.holder

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mitavik.mobile.animation.NoFadeItemAnimator
import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.data.entity.MoreItem
import com.mitavik.mobile.textgrabber.app.legacy.more.MitavikAppItem
import com.mitavik.mobile.textgrabber.app.legacy.more.MitavikAppsAdapter
import com.mitavik.mobile.textgrabber.app.legacy.more.UIUtils
import com.mitavik.mobile.textgrabber.app.util.openGooglePlay
import com.sylavan.twinkle.widget.recyclerview.AbstractRecyclerViewAdapter

class MoreAppsViewHolder(v: View) : MoreViewHolder(v), AbstractRecyclerViewAdapter.OnItemClickListener<MitavikAppItem> {
    companion object {
        private const val TAG = "MoreAppsViewHolder"

        fun inflate(parent: ViewGroup): MoreAppsViewHolder {
            return MoreAppsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.more_list_apps, parent, false))
        }
    }

    // View widgets
    private val recyclerView = v.findViewById<RecyclerView>(R.id.recycler)

    override fun bind(item: MoreItem) {
        // The passed MoreItem is ignored, and every bind builds a fresh adapter and layout
        // manager, so rebinding replaces the inner list instead of reusing it.
        val adapter = MitavikAppsAdapter(view.context).apply {
            setOnItemClickListener(this@MoreAppsViewHolder)
            setItems(UIUtils.createMitavikApps(view.context))
        }
        val layoutManager = LinearLayoutManager(view.context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        recyclerView.apply {
            setLayoutManager(layoutManager)
            itemAnimator = NoFadeItemAnimator()
            setAdapter(adapter)
        }
    }

    override fun onItemClick(view: View, position: Int, item: MitavikAppItem?) {
        // A null item, or an item without mitavikApp, makes the tap do nothing.
        item?.mitavikApp?.let { mitavikApp ->
            AnalyticsTracker.reportTappedMITAVIKApps(appName = mitavikApp.name)
            openGooglePlay(view.context, mitavikApp.packageName)
        }
    }
}
