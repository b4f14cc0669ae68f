/*
 * Adds Cursor extensions that fold or map every row from the first onward, and a View helper that
 * switches between VISIBLE and GONE.
 */
package android.content.contentresolver

import android.database.Cursor
import android.view.View

public fun <R> Cursor.foldCursor(initial: R, operation: (R, Cursor) -> R): R {
    var accumulator = initial
    // An empty cursor fails moveToFirst, so the initial value is returned unchanged.
    if (moveToFirst()) {
        do {
            accumulator = operation(accumulator, this)
        } while (moveToNext())
    }
    return accumulator
}

public inline fun <T> Cursor.mapCursor(crossinline mapper: (Cursor) -> T): List<T> = foldCursor(mutableListOf<T>(), { list, cursor ->
    list.add(mapper(cursor))
    list
})

public fun View.setViewVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
