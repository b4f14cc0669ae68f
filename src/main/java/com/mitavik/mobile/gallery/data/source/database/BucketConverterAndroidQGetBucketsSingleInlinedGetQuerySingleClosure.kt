/*
 * Runs the image-row query for an RxJava Single and groups the whole cursor at once through
 * BucketConverterAndroidQ.fromCursor. It emits that bucket list, or a NoSuchElementException when
 * the provider returns no cursor.
 */
package com.mitavik.mobile.gallery.data.source.database

import android.content.ContentResolver
import android.net.Uri
import android.os.CancellationSignal
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.Disposables
import java.util.NoSuchElementException

class BucketConverterAndroidQGetBucketsSingleInlinedGetQuerySingleClosure<T>(
    private val resolver: ContentResolver,
    private val uri: Uri,
    projection: Array<String>,
    private val selection: String,
    private val selectionArgs: Array<String>?,
    private val sortOrder: String?
) : SingleOnSubscribe<T> {

    override fun subscribe(emitter: SingleEmitter<T>) {
        val signal = CancellationSignal()
        // Uses BucketConverterAndroidQ.projection, which holds the columns its fromCursor reads.
        val cursor = resolver.query(
            uri,
            BucketConverterAndroidQ.projection,
            selection,
            selectionArgs,
            sortOrder,
            signal,
        )
        // use closes the cursor once grouping ends or throws; a null cursor leaves list null.
        val list = cursor?.use {
            BucketConverterAndroidQ.fromCursor(it)
        }
        // Disposing the Single cancels the signal that was handed to the query.
        val disposable = Disposables.fromAction { signal.cancel() }
        emitter.setDisposable(disposable)
        // Emitting is skipped once the subscriber has disposed.
        if (!emitter.isDisposed) {
            if (list != null) {
                // The cast is unchecked, so T must be the type of the grouped list.
                emitter.onSuccess(list as T)
            } else {
                // This is reached only when the query returned a null cursor; the message names
                // the uri.
                emitter.b(NoSuchElementException("No one element found for uri='$uri'"))
            }
        }
    }
}
