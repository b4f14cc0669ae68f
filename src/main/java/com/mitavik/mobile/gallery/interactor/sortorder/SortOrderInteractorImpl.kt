/*
 * Holds the gallery sort order in GalleryPreferences. setSortOrder only pushes the value into a
 * relay, and the subscription made in init writes each distinct value. observeSortOrder re-reads
 * the stored order whenever preferences signal a change, so callers see a new order only after it
 * has been written.
 */
package com.mitavik.mobile.gallery.interactor.sortorder

import android.annotation.SuppressLint
import com.mitavik.mobile.gallery.data.entity.SortOrder
import com.mitavik.mobile.gallery.data.source.preferences.GalleryPreferences
import com.mitavik.mobile.rxjava.RxThrowablePrintStackTraceClosure
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import javax.inject.Inject

@SuppressLint("CheckResult")
class SortOrderInteractorImpl @Inject constructor(
    private val preferences: GalleryPreferences
) : SortOrderInteractor {

    /**
     * Has no replay, but init subscribes during construction, so every accepted value reaches the
     * writer.
     */
    private val sortOrderRelay = PublishRelay.create<SortOrder>()

    override fun setSortOrder(sortOrder: SortOrder) {
        sortOrderRelay.accept(sortOrder)
    }

    override fun observeSortOrder(): Observable<SortOrder> {
        return preferences
            .observeChanges()
            .switchMapSingle {
                // A failed read is logged and replaced by BY_DATE, so the observed stream does not
                // terminate.
                preferences
                    .getSortOrder()
                    .doOnError(RxThrowablePrintStackTraceClosure(Throwable(), false))
                    .onErrorReturnItem(SortOrder.BY_DATE)
            }
            .distinctUntilChanged()
    }

    init {
        // Persists every distinct sort order; a failed write does not end the stream
        sortOrderRelay
            .distinctUntilChanged()
            .switchMapCompletable { sortOrder ->
                preferences
                    .setSortOrder(sortOrder)
                    .doOnError(RxThrowablePrintStackTraceClosure(Throwable(), false))
                    .onErrorComplete()
            }
            .subscribe({}, RxThrowablePrintStackTraceClosure(Throwable(), false))
    }
}
