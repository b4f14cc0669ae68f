package com.mitavik.mobile.gallery.interactor.buckets

import com.mitavik.mobile.gallery.data.entity.Bucket
import com.mitavik.mobile.gallery.data.entity.SortOrder

import io.reactivex.Observable

interface BucketsInteractor {

    /**
     * May emit multiple events: a new one each time the repository reports a change.
     */
    fun observeBuckets(sortOrder: SortOrder): Observable<Event>

    data class Event(
            val isFirstPage: Boolean,
            val isLastPage: Boolean,
            val buckets: List<Bucket>
    )
}
