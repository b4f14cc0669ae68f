package com.mitavik.mobile.gallery.data.repository.mediastore

import android.content.ContentResolver
import android.content.contentresolver.b
import android.net.Uri
import android.os.CancellationSignal
import com.mitavik.mobile.gallery.data.source.database.BucketImageConverter
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.Disposables
import java.io.IOException
import java.util.NoSuchElementException

/**
 * Queries [ContentResolver] for the media image [Cursor].
 *
 * @param resolver The [ContentResolver] to use to query the media store.
 * @param uri      The [Uri] pointing to the media content.
 * @param projection The array of columns to return (pass null to get all).
 * @param selection The SQL WHERE clause (excluding the WHERE itself; pass null to return all).
 * @param selectionArgs You may include all values in one or more placeholders ("?"),
 *                      which will be replaced by the values from selectionArgs, in order that they appear in the selection.
 * @param sortOrder The sort order to apply; null for default. Pass an empty string to forcibly not sort.
 *
 * @see [ContentResolver.query]
 */
class MediaStoreRepositoryImplGetImagesSingleInlinedGetQuerySingleClosure<T>(
    val resolver: ContentResolver,
    val uri: Uri,
    val projection: Array<String>?,
    val selection: String?,
    val selectionArgs: Array<String>?,
    val sortOrder: String?
) : SingleOnSubscribe<T> {

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    override fun subscribe(emitter: SingleEmitter<T>) {
        val signal = CancellationSignal()

        val imagesQuery = resolver.query(uri, projection, selection, selectionArgs, sortOrder, signal)
        val image = imagesQuery?.use { cursor ->
            cursor.b(BucketImageConverter::fromCursor)
        }

        emitter.setDisposable(Disposables.fromAction(signal::cancel))

        if (!emitter.isDisposed)
            if (image != null) {
                emitter.onSuccess(image as T)
            } else {
                emitter.onError(NoSuchElementException("No one element found for uri='$uri'"))
            }
    }
}
