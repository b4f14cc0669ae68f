/*
 * Runs one ContentResolver query and emits a single value, which rowMapper.getCount builds from
 * the first row. When there is no such value it emits a NoSuchElementException naming the uri
 * instead. The cursor is read and closed inside a, and only after that is a disposable that calls
 * signal.cancel() handed to emitter.c. Nothing is emitted when emitter.isDisposed() returns true.
 */
package unnamed;

import io.reactivex.SingleOnSubscribe;

import io.reactivex.SingleEmitter;

import io.reactivex.functions.Action;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import java.io.Closeable;
import java.io.IOException;
import java.util.NoSuchElementException;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class QueryFirstOnSubscribe<T> implements SingleOnSubscribe<T> {
   final ContentResolver resolver;
   final Uri uri;
   final String[] projection;
   final String selection;
   final String[] selectionArgs;
   final String sortOrder;
   final ImageQueries rowMapper;

   public QueryFirstOnSubscribe(ContentResolver resolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, ImageQueries rowMapper) {
      this.resolver = resolver;
      this.uri = uri;
      this.projection = projection;
      this.selection = selection;
      this.selectionArgs = selectionArgs;
      this.sortOrder = sortOrder;
      this.rowMapper = rowMapper;
   }

   public final void subscribe(SingleEmitter emitter) throws IOException {
      Intrinsics.checkParameterIsNotNull(emitter, "emitter");
      CancellationSignal signal = new CancellationSignal();
      // query may return null instead of a cursor; that case skips all reading and ends in the
      // NoSuchElementException below.
      Cursor rowItem = this.resolver.query(this.uri, this.projection, this.selection, this.selectionArgs, this.sortOrder, signal);
      Object item = null;
      if (rowItem != null) {
         Closeable closeable = (Closeable)rowItem;

         Throwable error = (Throwable)null;
         try {
            Cursor cursor = (Cursor)closeable;
            // Only the first row is read. An empty cursor makes moveToFirst false, so item stays
            // null.
            if(cursor.moveToFirst()) {
               item = this.rowMapper.getCount(cursor);
            }
         } catch (Throwable t) {
            // The error is kept so that CloseableKt.closeFinally receives it along with the closeable, and it is then
            // rethrown, so a exits before anything is emitted.
            error = t;
            throw t;
         } finally {
            CloseableKt.closeFinally(closeable, error);
         }
      }

      Disposable disposable = Disposables.fromAction((Action) new Action() {
         public final void run() {
            signal.cancel();
         }
      });
      Intrinsics.checkExpressionValueIsNotNull(disposable, "Disposables.fromAction {\u2026ellationSignal.cancel() }");
      emitter.setDisposable(disposable);
      if (!emitter.isDisposed()) {
         if (item != null) {
            emitter.onSuccess(item);
         } else {
            emitter.onError((Throwable) new NoSuchElementException("No one element found for uri='" + this.uri + '\''));
         }
      }

   }
}
