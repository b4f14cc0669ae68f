/*
 * Pre-draw listener that runs once. When the first row has a holder, it reports a DEVICE_PHOTOS
 * screen event and shows the hint overlay above that row. Otherwise it asks the fragment to show
 * the hint again.
 */
package com.mitavik.mobile.gallery.ui.view.buckets

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.mobile.gallery.analytics.GalleryAnalytics
import com.mitavik.mobile.gallery.di.GalleryScope
import com.mitavik.mobile.gallery.interactor.analytics.AnalyticsInteractor
import toothpick.Toothpick

class BucketsFragmentShowNeuralNetworkHintInlinedDoOnPreDrawClosure(private val recyclerView: View,
                                                                    private val viewTreeObserver: ViewTreeObserver,
                                                                    private val target: BucketsFragment) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        val viewHolder = (recyclerView as RecyclerView).findViewHolderForAdapterPosition(0)
        if (viewHolder != null) {
            Toothpick.openScope(GalleryScope)
                    .getInstance(AnalyticsInteractor::class.java)
                    .trackScreenClosed(GalleryAnalytics.Screen.DEVICE_PHOTOS)

            target.neuralNetworkHintOverlay
                    .showAbove(viewHolder.itemView)
        } else {
            target.showNeuralNetworkHint()
        }
        (if (viewTreeObserver.isAlive) viewTreeObserver else recyclerView.viewTreeObserver).removeOnPreDrawListener(this)
        // Returning true lets the pending frame draw as normal.
        return true
    }

}
