/*
 * Runs one content query when subscribed and emits every cursor row, converted by
 * BucketQuery.readBucket, as a list in a Single. Rows are read from first to last, and the cursor
 * is closed before anything is emitted. A BucketListCancellation over the query's
 * CancellationSignal becomes the emitter's disposable. A NoSuchElementException is produced only
 * when the query returns no cursor; a cursor with no rows emits an empty list.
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
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public final class BucketListQuery<T> implements SingleOnSubscribe<List<T>> {
   final ContentResolver resolver;
   final Uri uri;
   final String[] projection;
   final String selection;
   final String[] selectionArgs;
   final String sortOrder;
   final BucketQuery bucketQuery;

   @Override
   public final void subscribe(SingleEmitter<List<T>> emitter) throws IOException {
      CancellationSignal signal = new CancellationSignal();
      // Null only if the query returned no cursor; any non-null cursor replaces it with a list,
      // even an empty one.
      List buckets = null;
      Cursor queryCursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder, signal);
      if (queryCursor != null) {
         Closeable closeable = queryCursor;
         Throwable failure = null;

         try {
            Cursor cursor = (Cursor)closeable;
            buckets = new ArrayList();
            // moveToFirst guards the do-while so an empty cursor adds nothing: zero rows give an
            // empty list and three rows give three buckets.
            if (cursor.moveToFirst()) {
               // The loop also stops once the emitter is disposed, leaving a partial list that the
               // disposed check below never emits.
               do {
                  T element = (T) bucketQuery.readBucket(cursor);
                  buckets.add(element);
               } while(cursor.moveToNext() && !emitter.isDisposed());
            }
         } catch (Throwable error) {
            failure = error;
            // Rethrown so that subscribe fails; closeFinally still closes the cursor and adds any
            // close error as suppressed.
            throw error;
         } finally {
            CloseableKt.closeFinally(closeable, failure);
         }
      }

      Action cancelAction = new BucketListCancellation(signal);
      Disposable disposable = Disposables.fromAction(cancelAction);
      emitter.setDisposable(disposable);
      if (!emitter.isDisposed()) {
         if (buckets != null) {
            emitter.onSuccess(buckets);
         } else {
            emitter.onError(new NoSuchElementException("No one element found for uri='" + uri + "'"));
         }
      }

   }

   public BucketListQuery(ContentResolver resolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, BucketQuery bucketQuery) {
      this.resolver = resolver;
      this.uri = uri;
      this.projection = projection;
      this.selection = selection;
      this.selectionArgs = selectionArgs;
      this.sortOrder = sortOrder;
      this.bucketQuery = bucketQuery;
   }
}
