package unnamed

import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Tells an adapter how its items changed from the old list to the new one. */
internal typealias UpdateStrategy<T> = (RecyclerView.Adapter<*>, List<T>, List<T>) -> Unit

/** Dispatches to the adapter the differences that the item callback finds between the two lists. */
internal fun <T> diffUpdateStrategy(callback: DiffUtil.ItemCallback<in T>): UpdateStrategy<T> = { adapter, oldItems, newItems ->
    DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        override fun getOldListSize() = oldItems.size
        override fun getNewListSize() = newItems.size
        override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
            callback.areItemsTheSame(oldItems[oldPosition]!!, newItems[newPosition]!!)
        override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
            callback.areContentsTheSame(oldItems[oldPosition]!!, newItems[newPosition]!!)
    }).dispatchUpdatesTo(adapter)
}

/** Item lists of an adapter that tell the adapter of every change. */
internal object ListDelegates {

    fun <T> notifying(updateStrategy: UpdateStrategy<T>): ReadWriteProperty<RecyclerView.Adapter<*>, List<T>> =
        object : ReadWriteProperty<RecyclerView.Adapter<*>, List<T>> {
            private var items: List<T> = emptyList()

            override fun getValue(thisRef: RecyclerView.Adapter<*>, property: KProperty<*>): List<T> = items

            override fun setValue(thisRef: RecyclerView.Adapter<*>, property: KProperty<*>, value: List<T>) {
                val oldItems = items
                items = value
                updateStrategy(thisRef, oldItems, value)
            }
        }
}
