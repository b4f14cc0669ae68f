/*
 * Re-queries the repository's buckets in the given sort order on every change it reports, and
 * emits each result as one complete page. A failed query is logged and replaced by an empty list,
 * so the stream keeps running.
 */
package com.mitavik.mobile.gallery.interactor.buckets

import com.mitavik.mobile.gallery.data.entity.SortOrder
import com.mitavik.mobile.gallery.data.repository.mediastore.MediaStoreRepository
import com.mitavik.mobile.rxjava.printStackTrace

import io.reactivex.Observable

import javax.inject.Inject

class BucketsInteractorImpl @Inject constructor(
        private val repository: MediaStoreRepository
) : BucketsInteractor {

    override fun observeBuckets(sortOrder: SortOrder): Observable<BucketsInteractor.Event> {
        return repository.observeChanges()
                .switchMapSingle {
                    // switchMapSingle cancels a query that is still running when a newer change
                    // arrives.
                    repository.getBuckets(sortOrder)
                            .map { data -> BucketsInteractor.Event(true, true, data) }
                            .doOnError(printStackTrace())
                            .onErrorReturnItem(
                                    BucketsInteractor.Event(true, true, listOf())
                            )
                }
    }
}
