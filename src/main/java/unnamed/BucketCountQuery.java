/*
 * Runs one content query when subscribed and emits, as a Single, a count read from the first
 * cursor row. The cursor is closed before anything is emitted. A CountCancellation built on the
 * query's CancellationSignal becomes the emitter's disposable, so disposing the emitter cancels
 * that signal. A null cursor, or a cursor with no rows, produces a NoSuchElementException instead
 * of a value.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import kotlin.io.CloseableKt;

import java.io.Closeable;
import java.io.IOException;
import java.util.NoSuchElementException;

public final class BucketCountQuery<T> implements SingleOnSubscribe<T> {
	final ContentResolver resolver;
	final Uri uri;
	final String[] projection;
	final String selection;
	final String[] selectionArgs;
	final String sortOrder;
	final BucketQuery bucketQuery;

	@Override
	public final void subscribe(SingleEmitter<T> emitter) throws IOException {
		CancellationSignal signal = new CancellationSignal();
		// Stays null unless a first row exists; a null here selects the error branch below.
		Integer count = null;
		Cursor queryCursor = resolver
			.query(uri, projection, selection, selectionArgs, sortOrder, signal);
		if (queryCursor != null) {
			Closeable closeable = queryCursor;
			Throwable failure = null;

			try {
				Cursor cursor = (Cursor)closeable;
				// An empty cursor skips the read, so the count stays null and the subscriber gets
				// an error rather than zero.
				if (cursor.moveToFirst()) {
					Integer firstCount = bucketQuery.readCount(cursor);
					count = firstCount;
				}
			} catch (Throwable error) {
				failure = error;
				// Rethrowing lets the failure leave subscribe; closeFinally still closes the
				// cursor and attaches any close error to the failure as suppressed.
				throw error;
			} finally {
				CloseableKt.closeFinally(closeable, failure);
			}
		}


		CancellationSignal cancellationSignal = signal;
		Action cancelAction = new CountCancellation(cancellationSignal);
		Disposable disposable = Disposables.fromAction(cancelAction);
		emitter.setDisposable(disposable);
		// Once the emitter is disposed, neither success nor error is delivered.
		if (!emitter.isDisposed()) {
			if (count != null) {
				emitter.onSuccess((T) count);
			} else {
				emitter.onError(new NoSuchElementException("No one element found for uri='" + uri + "'"));
			}
		}
	}

	public BucketCountQuery(ContentResolver resolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, BucketQuery bucketQuery) {
		this.resolver = resolver;
		this.uri = uri;
		this.projection = projection;
		this.selection = selection;
		this.selectionArgs = selectionArgs;
		this.sortOrder = sortOrder;
		this.bucketQuery = bucketQuery;
	}
}
