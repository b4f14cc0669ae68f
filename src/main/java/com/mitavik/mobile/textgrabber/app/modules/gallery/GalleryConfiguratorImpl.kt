/*
 * Connects the gallery module to the app's analytics and resources. The hint flag depends on
 * whether gallery resources exist. Each gallery callback becomes zero, one or two analytics
 * interactor calls, and hint and neural network events are accepted but never recorded. A sort
 * order change switches analytics on or off instead of being tracked.
 */
package com.mitavik.mobile.textgrabber.app.modules.gallery

import com.mitavik.mobile.gallery.GalleryConfigurator
import com.mitavik.mobile.gallery.analytics.GalleryAnalytics.NeuralNetworkEvent
import com.mitavik.mobile.gallery.analytics.GalleryAnalytics.NeuralNetworkHintEvent
import com.mitavik.mobile.gallery.analytics.GalleryAnalytics.Screen
import com.mitavik.mobile.gallery.analytics.GalleryAnalytics.SelectedImageEvent
import com.mitavik.mobile.gallery.data.entity.SortOrder
import com.mitavik.mobile.textgrabber.app.data.repository.gallery.GalleryResourcesRepository
import com.mitavik.mobile.textgrabber.app.interactor.analytics.AnalyticsInteractor
import javax.inject.Inject

class GalleryConfiguratorImpl @Inject constructor(
        private val galleryResourcesRepository: GalleryResourcesRepository,
        private val analyticsInteractor: AnalyticsInteractor
) : GalleryConfigurator {

    /**
     * Recomputed on every read, so it follows the repository's current answer rather than a value
     * captured at construction.
     */
    override val isHintEnabled: Boolean
        get() = galleryResourcesRepository.hasGalleryResources()

    override fun trackSelectedImage(selectedImageEvent: SelectedImageEvent) {
        // Images of every kind are tracked the same way
        analyticsInteractor.trackImageSelected()
    }

    override fun trackNeuralNetworkHint(hintEvent: NeuralNetworkHintEvent) {
        when (hintEvent) {
            is NeuralNetworkHintEvent.Seen -> {
                // Don't track
            }
            is NeuralNetworkHintEvent.Hidden -> {
                // Don't track
            }
        }
    }

    override fun trackScreen(screen: Screen) {
        when (screen) {
            // Only the user album screen adds the recent-selected event. Every screen, that one
            // included, then records the gallery screen event, so the user album yields two calls.
            Screen.USER_ALBUM -> analyticsInteractor.trackRecentSelected()
            else -> {}
        }
        analyticsInteractor.trackGalleryScreen()
    }

    override fun setSortOrder(sortOrder: SortOrder) {
        // Descending date order disables analytics and ascending order enables it; any other order
        // leaves the current setting unchanged.
        when (sortOrder) {
            SortOrder.BY_DATE_DESC -> analyticsInteractor.setAnalyticsEnabled(false)
            SortOrder.BY_DATE_ASC -> analyticsInteractor.setAnalyticsEnabled(true)
            else -> {}
        }
    }

    override fun trackScreenClose(screen: Screen) {
        when (screen) {
            // Closing the device photos screen counts as an image recognition; closing any other
            // screen records nothing.
            Screen.DEVICE_PHOTOS -> analyticsInteractor.trackImageRecognized()
            else -> {}
        }
    }

    override fun trackNeuralNetwork(event: NeuralNetworkEvent) {
        when (event) {
            is NeuralNetworkEvent.SortStarted -> {
                // Don't track
            }
            is NeuralNetworkEvent.FirstImage -> {
                // Don't track
            }
            is NeuralNetworkEvent.SortEnded -> {
                // Don't track
            }
        }
    }
}
