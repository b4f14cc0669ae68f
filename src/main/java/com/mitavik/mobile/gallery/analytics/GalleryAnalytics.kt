/*
 * Declares the shapes of gallery analytics events: screens, the kind of sort run, and sealed
 * hierarchies for neural network hint and sort events. Only SelectedImageEvent.screen is a
 * property. Every other constructor argument is a plain parameter that cannot be read after
 * construction.
 */
package com.mitavik.mobile.gallery.analytics

class GalleryAnalytics {
    enum class Screen {
        DEVICE_PHOTOS,
        USER_ALBUM,
        SORTED_ALBUM
    }

    class SelectedImageEvent(
        val screen: Screen,
        index: Int,
    )

    enum class SortActivity {
        SCAN,
        RESCAN
    }

    /**
     * Sealed, so a when over Seen and Hidden covers all cases without an else branch.
     */
    sealed class NeuralNetworkHintEvent {
        class Seen(screen: Screen) : NeuralNetworkHintEvent()
        class Hidden(
            screen: Screen,
            elapsedTimeHintVisible: Long,
            elapsedTimeSectionVisible: Long,
        ) : NeuralNetworkHintEvent()
    }

    /**
     * Sealed, so a when over these three subclasses covers all cases without an else branch.
     */
    sealed class NeuralNetworkEvent {
        class SortStarted(screen: Screen) : NeuralNetworkEvent()
        class SortEnded(
            screen: Screen,
            totalImages: Int,
            neuralNetworkTime: Long,
            preparationTime: Long,
            sortActivity: SortActivity
        ) : NeuralNetworkEvent()

        class FirstImage(elapsedTime: Long) : NeuralNetworkEvent()
    }

}
