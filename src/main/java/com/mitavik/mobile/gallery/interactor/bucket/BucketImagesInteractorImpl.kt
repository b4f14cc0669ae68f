/*
 * Loads a media-store bucket in pages of 100 and restarts the whole load from the first page
 * whenever the repository reports a change.
 */
package com.mitavik.mobile.gallery.interactor.bucket

import com.mitavik.mobile.gallery.data.entity.SortOrder
import com.mitavik.mobile.gallery.data.repository.mediastore.MediaStoreRepository
import com.mitavik.mobile.rxjava.printStackTrace
import io.reactivex.Observable
import javax.inject.Inject

internal class BucketImagesInteractorImpl @Inject constructor(private val repository: MediaStoreRepository)
    : BucketImagesInteractor {

    private val pageSize = 100

    // Emits the page at the given offset, then keeps loading following pages until a short page arrives
    private fun loadPage(bucketId: Long, sortOrder: SortOrder, offset: Int): Observable<BucketImagesInteractor.Event> {
        // A page is last when it holds fewer than 100 items. For example, 250 images give pages of
        // 100, 100 and 50, and exactly 100 images need a second, empty page. A failure ends the
        // chain with an empty last page instead of an error.
        return repository.getBucketImages(bucketId, sortOrder, offset, pageSize)
                .map { images -> BucketImagesInteractor.Event(offset == 0, images.size < pageSize, images) }
                .flatMapObservable { event ->
                    if (event.isLastPage) {
                        Observable.just(event)
                    } else {
                        // startWith emits this page before the next request is subscribed, so
                        // pages arrive in offset order.
                        loadPage(bucketId, sortOrder, offset + pageSize).startWith(event)
                    }
                }
                .printStackTrace()
                .onErrorReturnItem(BucketImagesInteractor.Event(offset == 0, true, emptyList()))
    }

    override fun observeImages(bucketId: Long, sortOrder: SortOrder): Observable<BucketImagesInteractor.Event> {
        // switchMap drops any paging still in progress when a new change arrives and starts again
        // at offset 0, so an isFirstPage event marks a fresh load.
        return repository.observeChanges()
                .switchMap { loadPage(bucketId, sortOrder, 0) }
    }

}
