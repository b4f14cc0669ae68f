/*
 * Contract for streaming a bucket's images page by page, where each Event says whether it is the
 * first or last page of the current load.
 */
package com.mitavik.mobile.gallery.interactor.bucket

import com.mitavik.mobile.gallery.data.entity.BucketImage
import com.mitavik.mobile.gallery.data.entity.SortOrder
import io.reactivex.Observable

interface BucketImagesInteractor {
    data class Event(val isFirstPage: Boolean, val isLastPage: Boolean, val images: List<BucketImage>)

    fun observeImages(bucketId: Long, sortOrder: SortOrder): Observable<Event>
}
