/*
 * Emits a Uri each time a ContentObserver registered on the given uri reports a change, with
 * callbacks delivered through the supplied Handler. Subscribing also emits the watched uri once,
 * right after registering. Disposing the subscription unregisters the observer.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;

public final class MediaChangeObservable<T> implements ObservableOnSubscribe<Uri> {
   final ContentResolver resolver;
   final Uri uri;
   final Handler handler;
   final boolean notifyForDescendants;

   @Override
   public final void subscribe(final ObservableEmitter emitter) {
      final ContentObserver contentObserver = new ContentObserver(handler) {
         @Override
         public void onChange(boolean selfChange) {
            if (!emitter.isDisposed()) {
               // This callback carries no uri, so the watched uri is emitted instead.
               emitter.onNext(MediaChangeObservable.this.uri);
            }

         }

         @Override
         public void onChange(boolean selfChange, Uri uri) {
            if (!emitter.isDisposed()) {
               // Emits the changed uri itself, which may be a descendant of the watched uri when
               // notifyForDescendants is true.
               emitter.onNext(uri);
            }

         }
      };
      Action unregisterAction = new Action() {
         @Override
         public final void run() {
            resolver.unregisterContentObserver(contentObserver);
         }
      };
      Disposable disposable = Disposables.fromAction(unregisterAction);
      emitter.setDisposable(disposable);
      resolver.registerContentObserver(uri, notifyForDescendants, contentObserver);
      // The first emission lets subscribers load current content before any change arrives.
      if (!emitter.isDisposed()) {
         emitter.onNext(uri);
      }

   }

   public MediaChangeObservable(ContentResolver resolver, Uri uri, Handler handler, boolean notifyForDescendants) {
      this.resolver = resolver;
      this.uri = uri;
      this.handler = handler;
      this.notifyForDescendants = notifyForDescendants;
   }
}
