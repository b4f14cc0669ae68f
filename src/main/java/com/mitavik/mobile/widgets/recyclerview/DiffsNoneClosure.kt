/*
 * A Diff that ignores item identity: the shared prefix is reported as changed and the tail as
 * inserted or removed. For example, going from 3 to 5 items gives onChanged(0, 3) then
 * onInserted(3, 2), and going from 5 to 2 gives onChanged(0, 2) then onRemoved(2, 3).
 */
package com.mitavik.mobile.widgets.recyclerview

import androidx.recyclerview.widget.ListUpdateCallback

class DiffsNoneClosure<T> : Diff<T> {
    override fun diff(oldItems: List<T>, newItems: List<T>): Diff.Result {
        return object : Diff.Result {
            override fun dispatchUpdatesTo(listUpdateCallback: ListUpdateCallback) {
                listUpdateCallback.onChanged(0, minOf(oldItems.size, newItems.size), null)
                if (newItems.size > oldItems.size) listUpdateCallback.onInserted(oldItems.size, newItems.size - oldItems.size)
                if (oldItems.size > newItems.size) listUpdateCallback.onRemoved(newItems.size, oldItems.size - newItems.size)
            }
        }
    }
}
