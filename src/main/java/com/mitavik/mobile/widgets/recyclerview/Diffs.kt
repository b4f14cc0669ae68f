/*
 * Builds Diff strategies from a DiffUtil.ItemCallback and wraps each outcome as a Diff.Result that
 * replays updates onto a ListUpdateCallback. withCallback skips the DiffUtil computation in two
 * plain cases and otherwise runs DiffUtil.calculateDiff through ItemDiffCallback.
 */
package com.mitavik.mobile.widgets.recyclerview

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback

object Diffs {

    fun <T> withCallback(itemCallback: DiffUtil.ItemCallback<T>, detectMoves: Boolean = true): Diff<T> {
        return object : Diff<T> {
            override fun diff(oldItems: List<T>, newItems: List<T>): Diff.Result {
                return when {
                    // Filling an empty list is reported as one insert of the whole new list; for
                    // example, going from 0 to 4 items gives onInserted(0, 4).
                    oldItems.isEmpty() && newItems.isNotEmpty() -> {
                        RangeInsertedResult(newItems.size)
                    }
                    // Emptying a list is reported as one removal only when moves are off. With
                    // moves on it falls through to DiffUtil, as does going from empty to empty.
                    !detectMoves && oldItems.isNotEmpty() && newItems.isEmpty() -> {
                        RangeRemovedResult(oldItems.size)
                    }
                    else -> {
                        DiffUtil
                                .calculateDiff(ItemDiffCallback(oldItems, newItems, itemCallback), detectMoves)
                                .run(::DiffUtilResultImpl)
                    }
                }
            }
        }
    }

    class RangeRemovedResult(private val count: Int) : Diff.Result {
        override fun dispatchUpdatesTo(listUpdateCallback: ListUpdateCallback) {
            listUpdateCallback.onRemoved(0, count)
        }
    }

    class RangeInsertedResult(private val count: Int) : Diff.Result {
        override fun dispatchUpdatesTo(listUpdateCallback: ListUpdateCallback) {
            listUpdateCallback.onInserted(0, count)
        }
    }

    class RangeChangedResult(private val count: Int) : Diff.Result {
        override fun dispatchUpdatesTo(listUpdateCallback: ListUpdateCallback) {
            listUpdateCallback.onChanged(0, count, null)
        }
    }

    class DiffUtilResultImpl(private val diffResult: DiffUtil.DiffResult) : Diff.Result {
        override fun dispatchUpdatesTo(listUpdateCallback: ListUpdateCallback) {
            diffResult.dispatchUpdatesTo(listUpdateCallback)
        }
    }
}
