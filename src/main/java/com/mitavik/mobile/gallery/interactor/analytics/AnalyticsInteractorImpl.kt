/*
 * Turns gallery UI callbacks into analytics events sent through GalleryConfigurator, and keeps
 * timestamps in fields so later calls can report elapsed milliseconds. Start calls record a time:
 * trackGalleryOpened for the screen, trackScreenClosed for the hint, and trackSelectedCount or
 * trackScreenItems for the two sort timers. End calls emit a duration only when the start times
 * they need are set. Only the two sort end calls clear their timer afterwards.
 * trackSelectionCleared resets all four timestamps. The state survives between calls only because
 * GalleryModule binds this class as a scoped singleton.
 */
package com.mitavik.mobile.gallery.interactor.analytics

import com.mitavik.mobile.gallery.GalleryConfigurator
import com.mitavik.mobile.gallery.analytics.GalleryAnalytics.NeuralNetworkEvent
import com.mitavik.mobile.gallery.analytics.GalleryAnalytics.NeuralNetworkHintEvent
import com.mitavik.mobile.gallery.analytics.GalleryAnalytics.Screen
import com.mitavik.mobile.gallery.analytics.GalleryAnalytics.SelectedImageEvent
import com.mitavik.mobile.gallery.analytics.GalleryAnalytics.SortActivity
import com.mitavik.mobile.gallery.data.entity.SortOrder
import javax.inject.Inject

internal class AnalyticsInteractorImpl @Inject constructor(private val galleryConfigurator: GalleryConfigurator)
    : AnalyticsInteractor {

    // Long.MIN_VALUE marks a timestamp that has not been recorded yet
    private var hintSeenTime = Long.MIN_VALUE
    /**
     * This is the screen timer, which every duration-reporting method needs, and only
     * trackGalleryOpened sets it.
     */
    private var screenStartTime = Long.MIN_VALUE
    /**
     * sortStartTime and sortPosition form one sort timer, started by trackSelectedCount and ended
     * by trackSortActivityChanged. lastSortStartTime and lastSortPosition form a separate pair
     * used by trackScreenItems and trackSortActivity.
     */
    private var sortStartTime = Long.MIN_VALUE
    private var sortPosition = 0
    private var lastSortStartTime = Long.MIN_VALUE
    private var lastSortPosition = 0

    override fun trackSortOrder(sortOrder: SortOrder) {
        galleryConfigurator.setSortOrder(sortOrder)
    }

    override fun trackScreen(screen: Screen) {
        // For example, opened at 1000, hint seen at 4000 and called at 10000 reports 9000 and
        // 6000. Nothing is cleared, so repeated calls report again with larger values.
        if (screenStartTime != Long.MIN_VALUE && hintSeenTime != Long.MIN_VALUE) {
            val currentTime = System.currentTimeMillis()
            galleryConfigurator.trackNeuralNetworkHint(NeuralNetworkHintEvent.Hidden(
                    screen,
                    currentTime - screenStartTime,
                    currentTime - hintSeenTime))
        }
    }

    override fun trackSortActivity(screen: Screen, position: Int, sortActivity: SortActivity) {
        if (screenStartTime != Long.MIN_VALUE && lastSortStartTime != Long.MIN_VALUE) {
            val currentTime = System.currentTimeMillis()
            galleryConfigurator.trackNeuralNetwork(NeuralNetworkEvent.SortEnded(
                    screen,
                    position - lastSortPosition,
                    currentTime - screenStartTime,
                    currentTime - lastSortStartTime,
                    sortActivity
            ))
        }
        // The position is updated even when nothing was sent, so the next delta is measured from
        // here. For example, 3 then 7 gives 4. Clearing the timer means trackScreenItems must run
        // again before another event.
        lastSortPosition = position
        lastSortStartTime = Long.MIN_VALUE
    }

    override fun trackGalleryOpened() {
        screenStartTime = System.currentTimeMillis()
        galleryConfigurator.trackScreen(Screen.DEVICE_PHOTOS)
    }

    override fun trackGalleryClosed() {
        // screenStartTime stays set, so a second close reports again from the same opening.
        if (screenStartTime != Long.MIN_VALUE) {
            val currentTime = System.currentTimeMillis()
            galleryConfigurator.trackNeuralNetwork(NeuralNetworkEvent.FirstImage(
                    currentTime - screenStartTime
            ))
        }
    }

    override fun trackScreenClosed(screen: Screen) {
        // Only the first call after a reset records the time and sends Seen. Later calls do
        // nothing until trackSelectionCleared.
        if (hintSeenTime == Long.MIN_VALUE) {
            hintSeenTime = System.currentTimeMillis()
            galleryConfigurator.trackNeuralNetworkHint(NeuralNetworkHintEvent.Seen(screen))
        }
    }

    /**
     * The positions are kept, so deltas after a reset are measured from the last recorded
     * positions.
     */
    override fun trackSelectionCleared() {
        screenStartTime = Long.MIN_VALUE
        hintSeenTime = Long.MIN_VALUE
        sortStartTime = Long.MIN_VALUE
        lastSortStartTime = Long.MIN_VALUE
    }

    override fun trackSelectedCount(screen: Screen, position: Int) {
        sortStartTime = System.currentTimeMillis()
        sortPosition = position
        galleryConfigurator.trackNeuralNetwork(NeuralNetworkEvent.SortStarted(
                screen
        ))
    }

    override fun trackSortActivityChanged(screen: Screen, position: Int, sortActivity: SortActivity) {
        if (screenStartTime != Long.MIN_VALUE && sortStartTime != Long.MIN_VALUE) {
            val currentTime = System.currentTimeMillis()
            galleryConfigurator.trackNeuralNetwork(NeuralNetworkEvent.SortEnded(
                    screen,
                    position - sortPosition,
                    currentTime - screenStartTime,
                    currentTime - sortStartTime,
                    sortActivity
            ))
        }
        // This mirrors trackSortActivity for the other timer. A SortEnded is sent once per
        // trackSelectedCount, and later calls only move sortPosition.
        sortPosition = position
        sortStartTime = Long.MIN_VALUE
    }

    override fun trackItemClick(screen: Screen, position: Int) {
        galleryConfigurator.trackSelectedImage(SelectedImageEvent(
                screen,
                position
        ))
    }

    override fun trackSearch() {
        galleryConfigurator.trackScreen(Screen.USER_ALBUM)
    }

    override fun trackShare() {
        galleryConfigurator.trackScreen(Screen.SORTED_ALBUM)
    }

    override fun trackDelete() {
        galleryConfigurator.trackScreenClose(Screen.DEVICE_PHOTOS)
    }

    override fun trackScreenItems(screen: Screen, position: Int) {
        lastSortStartTime = System.currentTimeMillis()
        lastSortPosition = position
        galleryConfigurator.trackNeuralNetwork(NeuralNetworkEvent.SortStarted(
                screen
        ))
    }
}
