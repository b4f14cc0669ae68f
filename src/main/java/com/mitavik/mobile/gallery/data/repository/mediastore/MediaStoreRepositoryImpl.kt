/*
 * Reads MediaStore image rows as RxJava streams and watches for storage and content changes. Each
 * query method builds a Single whose work runs only on subscription and on the io scheduler.
 * getBucketImages and getBuckets hand their query arguments to closure classes, while
 * getBucketImagesInRange runs its query inline. watchFiles chains a storage-state stream into a
 * file watcher with switchMap, and observeChanges turns a ContentObserver into an Observable. The
 * one shared state is the lazily fetched ContentResolver.
 */
package com.mitavik.mobile.gallery.data.repository.mediastore

import android.content.ContentResolver
import android.content.Context
import android.content.contentresolver.b
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.CancellationSignal
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.mitavik.mobile.gallery.data.entity.Bucket
import com.mitavik.mobile.gallery.data.entity.BucketImage
import com.mitavik.mobile.gallery.data.entity.SortOrder
import com.mitavik.mobile.gallery.data.source.database.BucketConverterAndroidK
import com.mitavik.mobile.gallery.data.source.database.BucketConverterAndroidKGetBucketsSingleInlinedGetQuerySingleClosure
import com.mitavik.mobile.gallery.data.source.database.BucketConverterAndroidQ
import com.mitavik.mobile.gallery.data.source.database.BucketConverterAndroidQGetBucketsSingleInlinedGetQuerySingleClosure
import com.mitavik.mobile.gallery.data.source.database.BucketImageConverter
import com.mitavik.mobile.rxjava.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposables
import java.io.FileFilter
import unnamed.FileEvent
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit
import javax.inject.Inject

internal class MediaStoreRepositoryImpl @Inject constructor(
    private val context: Context,
    private val schedulers: SchedulerProvider
) : MediaStoreRepository {

    /**
     * Fetched from context on first access and reused afterwards; getBucketImages and getBuckets
     * read it when they are called, not when their Single is subscribed.
     */
    val contentResolver: ContentResolver by lazy { context.contentResolver }

    /**
     * Pages through one bucket's images by appending limit and offset to the sort string, e.g.
     * BY_DATE with limit 20 and offset 40 gives "date_added desc limit 20 offset 40". The bucket
     * id string is placed after the mime type arguments in the selection args list.
     */
    override fun getBucketImages(
        bucketId: Long,
        sortOrder: SortOrder,
        offset: Int,
        limit: Int
    ): Single<List<BucketImage>> =
        Single.create(
            MediaStoreRepositoryImplGetImagesSingleInlinedGetQuerySingleClosure<List<BucketImage>>(
                contentResolver,
                BucketImageConverter.contentUri,
                BucketImageConverter.projection,
                BucketImageConverter.bucketSelection,
                BucketImageConverter.mimeTypes + bucketId.toString(),
                "${when (sortOrder) {
                    SortOrder.BY_DATE -> "date_added desc"
                    SortOrder.BY_NAME -> "title collate localized asc"
                }} limit $limit offset $offset"
            )
        ).subscribeOn(schedulers.io())

    override fun getBuckets(sortOrder: SortOrder): Single<List<Bucket>> =
        when {
            // Android Q and later use the BucketConverterAndroidQ query, and older releases use
            // BucketConverterAndroidK; both query the external images URI.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> Single.create(
                BucketConverterAndroidQGetBucketsSingleInlinedGetQuerySingleClosure<List<Bucket>>(
                    contentResolver,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    BucketConverterAndroidQ.projection,
                    BucketConverterAndroidQ.selection,
                    BucketConverterAndroidQ.selectionArgs,
                    when (sortOrder) {
                        SortOrder.BY_DATE -> "date_added desc"
                        SortOrder.BY_NAME -> BucketConverterAndroidQ.sortOrder
                    }
                )
            )
            else -> Single.create(
                BucketConverterAndroidKGetBucketsSingleInlinedGetQuerySingleClosure<List<Bucket>>(
                    contentResolver,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    BucketConverterAndroidK.projection,
                    BucketConverterAndroidK.selection,
                    BucketConverterAndroidK.selectionArgs,
                    when (sortOrder) {
                        // The pre-Q date order sorts on the aggregate max(date_added) rather than
                        // the plain column used in the Q branch, and its name order is written out
                        // here instead of being taken from the converter.
                        SortOrder.BY_DATE -> "max(date_added) desc"
                        SortOrder.BY_NAME -> "bucket_display_name collate localized asc"
                    }
                )
            )
        }.subscribeOn(schedulers.io())

    override fun getBucketImagesInRange(
        dateAddedInMillis: LongRange,
        ascending: Boolean
    ): Single<List<BucketImage>> {

        val contentUri = BucketImageConverter.contentUri
        // The bounds are sorted first, so a reversed range still yields low then high, and each is
        // converted to whole seconds by truncation, e.g. 90_500L..30_000L gives ["30", "90"].
        val dateRangeInSeconds = listOf(dateAddedInMillis.first, dateAddedInMillis.last)
            .sorted()
            .map { TimeUnit.MILLISECONDS.toSeconds(it).toString() }
        val projection = BucketImageConverter.projection
        val selection = BucketImageConverter.dateRangeSelection
        // The two second bounds follow the mime type arguments, so they bind to the placeholders
        // that come after those in dateRangeSelection.
        val selectionArgs = BucketImageConverter.mimeTypes + dateRangeInSeconds
        val sortOrder = "date_added ${if (ascending) "asc" else "desc"}"
        return Single.create<List<BucketImage>> { emitter ->
            val cancellationSignal = CancellationSignal()
            // The query runs to completion synchronously inside the subscribe callback, on the io
            // scheduler.
            val bucketImages = contentResolver.query(
                contentUri,
                projection,
                selection,
                selectionArgs,
                sortOrder,
                cancellationSignal
            ).use {
                it?.b(BucketImageConverter::fromCursor)
            }
            // Disposing the subscriber calls cancel on the signal that was handed to the query.
            emitter.setDisposable(Disposables.fromAction { cancellationSignal.cancel() })
            // Nothing is emitted if the subscriber disposed while the query was running.
            if (!emitter.isDisposed) {
                // A null cursor, or a null result from it?.b, becomes a NoSuchElementException
                // rather than an empty list.
                if (bucketImages == null) {
                    emitter.onError(
                        NoSuchElementException("No one element found for uri='$contentUri'")
                    )
                } else {
                    emitter.onSuccess(bucketImages)
                }
            }
        }.subscribeOn(schedulers.io())
    }

    /**
     * Each new storage state from the broadcast-driven outer stream cancels the previous watcher
     * through switchMap, so at most one watcher on the external storage directory is active at a
     * time.
     */
    override fun watchFiles(fileFilter: FileFilter, mask: Int): Observable<FileEvent> {
        return Observable.create(
            MediaStoreRepositoryImplGetFileChangesObservableInlinedGetExternalStorageStateObservableClosure<String>(context)
        )
            .switchMap {
                // Files are watched only while the external storage is mounted
                when (val state = it) {
                    // Read-only mounts still start a watcher; any other state maps to an empty
                    // stream, so nothing is watched until the next state arrives.
                    Environment.MEDIA_MOUNTED, Environment.MEDIA_MOUNTED_READ_ONLY -> {
                        Observable
                            .create(
                                MediaStoreRepositoryImplGetFileChangesObservableSpecialInlinedGetChangesObservableClosure1x1<FileEvent>(
                                    Environment.getExternalStorageDirectory(),
                                    fileFilter,
                                    mask
                                )
                            )
                            .subscribeOn(schedulers.io())
                    }
                    else -> Observable.empty()
                }
            }
    }

    override fun observeChanges(): Observable<*> {
        val contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Observer callbacks are posted to the main looper, so onNext runs on the main thread
        // rather than on a scheduler.
        val handler = Handler(Looper.getMainLooper())
        return Observable.create<Uri> { emitter ->
            val observer = object : ContentObserver(handler) {
                // The callback without a URI reports the watched base URI in place of the changed
                // one.
                override fun onChange(selfChange: Boolean) {
                    if (!emitter.isDisposed) {
                        emitter.onNext(contentUri)
                    }
                }

                override fun onChange(selfChange: Boolean, uri: Uri) {
                    if (!emitter.isDisposed) {
                        emitter.onNext(uri)
                    }
                }
            }
            // The disposable is set before registering, so disposing at any later point
            // unregisters the observer.
            emitter.setDisposable(
                Disposables.fromAction {
                    contentResolver.unregisterContentObserver(observer)
                }
            )
            // Passing true for notifyForDescendants means changes to individual image URIs under
            // the base URI are reported as well.
            contentResolver.registerContentObserver(contentUri, true, observer)
            // The initial emission lets subscribers load once right away, before any change
            // occurs.
            if (!emitter.isDisposed) {
                emitter.onNext(contentUri)
            }
        }
    }
}
