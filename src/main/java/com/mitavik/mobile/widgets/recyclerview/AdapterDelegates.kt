/*
 * Provides a property delegate that keeps a RecyclerView adapter's item list. On each assignment
 * it diffs the old items against the new ones with a caller-supplied Diff and forwards the
 * resulting updates to that adapter.
 */
package com.mitavik.mobile.widgets.recyclerview

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@PublishedApi
internal class AdapterDelegates {

    class AdapterItemsProperty<T>(
            initialValue: List<T>,
            private val diff: Diff<T>
    ) : ReadWriteProperty<RecyclerView.Adapter<*>, List<T>> {

        private lateinit var listUpdateCallback: ListUpdateCallback

        var value: List<T> = initialValue
            private set

        override fun setValue(thisRef: RecyclerView.Adapter<*>, property: KProperty<*>, value: List<T>) {
            val oldItems = this.value
            // The new list is stored before dispatch, so the adapter already reads the new items
            // when it is notified.
            this.value = value
            // The callback is created on the first assignment and bound to that call's adapter;
            // later assignments reuse it.
            if (!::listUpdateCallback.isInitialized) {
                listUpdateCallback = AdapterListUpdateCallback(thisRef)
            }
            diff.diff(oldItems, value).dispatchUpdatesTo(listUpdateCallback)
        }

        override fun getValue(thisRef: RecyclerView.Adapter<*>, property: KProperty<*>): List<T> {
            return value
        }
    }
}
