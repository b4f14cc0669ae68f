/*
 * Runs one ContentResolver query and emits every row, each mapped by rowMapper.toMediaItem, as one
 * ArrayList. A null cursor ends in a NoSuchElementException naming the uri, while a cursor with no
 * rows yields an empty list rather than an error. The cursor is closed by CloseableKt.closeFinally, and then a
 * CancelSignalAction wrapped by Disposables.fromAction is handed to emitter.c.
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
import java.util.ArrayList;
import java.util.Collection;
import java.util.NoSuchElementException;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class QueryListOnSubscribe<T> implements SingleOnSubscribe<T> {
   final ContentResolver resolver;
   final Uri uri;
   final String[] projection;
   final String selection;
   final String[] selectionArgs;
   final String sortOrder;
   final ImageQueries rowMapper;

   public QueryListOnSubscribe(ContentResolver resolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, ImageQueries rowMapper) {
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
      Cursor rowItem = this.resolver.query(this.uri, this.projection, this.selection, this.selectionArgs, this.sortOrder, signal);
      Collection collectionBase;

      if (rowItem != null) {
         Closeable closeable = (Closeable)rowItem;

         Throwable error = (Throwable)null;
         try {
            Cursor cursor = (Cursor)closeable;
               // A fresh list is made on every call. It stays empty when moveToFirst fails, and
               // that empty list is still emitted as a success.
               collectionBase = new ArrayList<>();
               if(cursor.moveToFirst()){
                  do {
                     collectionBase.add(rowMapper.toMediaItem(cursor));
                  } while (cursor.moveToNext() && !emitter.isDisposed());
               }

         } catch (Throwable t) {
            error = t;
            throw t;
         } finally {
            CloseableKt.closeFinally(closeable, error);
         }
      } else {
         // null marks a query that returned no cursor, and it selects the error branch below.
         collectionBase = null;
      }

      Disposable disposable = Disposables.fromAction((Action) new CancelSignalAction(signal));
      Intrinsics.checkExpressionValueIsNotNull(disposable, "Disposables.fromAction {\u2026ellationSignal.cancel() }");
      emitter.setDisposable(disposable);
      if (!emitter.isDisposed()) {
         if (collectionBase != null) {
            emitter.onSuccess(collectionBase);
         } else {
            emitter.onError(new NoSuchElementException("No one element found for uri='" + this.uri + '\''));
         }
      }

   }
}
