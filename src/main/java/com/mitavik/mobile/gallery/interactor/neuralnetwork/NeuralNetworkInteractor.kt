/*
 * Defines an interactor that takes Actions through dispatch and publishes State snapshots as an
 * Observable.
 */
package com.mitavik.mobile.gallery.interactor.neuralnetwork

import com.mitavik.mobile.gallery.data.entity.BucketImage
import io.reactivex.Observable

interface NeuralNetworkInteractor {

    fun getState(): Observable<State>

    fun dispatch(action: Action)

    sealed class Action {

        // Actions are compared by their type only
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // For example, FindNewest(true) equals FindNewest(false), so any equality-based check
            // treats them as the same action.
            if (this::class.java != other?.let { it::class.java }) return false
            return true
        }

        // Hashes the class alone, matching equals so equal actions get equal hashes.
        override fun hashCode(): Int {
            return this::class.java.hashCode()
        }

        object MarkNeuralNetworkHintShown : Action()

        class FindNewest(val rescan: Boolean) : Action()

        class FindOldest(val force: Boolean) : Action()
    }

    /**
     * Only isEnabled lacks a default; the newest date starts at Long.MIN_VALUE and the oldest at
     * Long.MAX_VALUE, so any real timestamp is above the first and below the second.
     */
    data class State(
            val isEnabled: Boolean,
            val isNeuralNetworkHintShown: Boolean = true,
            val isSearchingNewest: Boolean = false,
            val isSearchingNewestRescan: Boolean = false,
            val isSearchingOldest: Boolean = false,
            val images: List<BucketImage> = emptyList(),
            val newestImages: Set<BucketImage> = emptySet(),
            val newestImageDateAddedInMillis: Long = Long.MIN_VALUE,
            val oldestImageDateAddedInMillis: Long = Long.MAX_VALUE
    )
}
