/*
 * Emits the external storage state string when subscribed, and again whenever a media broadcast
 * arrives. A receiver is registered for nine storage actions. Each broadcast triggers a fresh read
 * of Environment.getExternalStorageState, and the intent's contents are not used. Disposing the
 * emitter unregisters the receiver.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;

public final class StorageStateObservable<T> implements ObservableOnSubscribe<String> {
   final Context context;

   @Override
   public final void subscribe(final ObservableEmitter emitter) {
      IntentFilter filter = new IntentFilter();
      filter.addAction("android.intent.action.MEDIA_REMOVED");
      filter.addAction("android.intent.action.MEDIA_UNMOUNTED");
      filter.addAction("android.intent.action.MEDIA_CHECKING");
      filter.addAction("android.intent.action.MEDIA_NOFS");
      filter.addAction("android.intent.action.MEDIA_MOUNTED");
      filter.addAction("android.intent.action.MEDIA_SHARED");
      filter.addAction("android.intent.action.MEDIA_BAD_REMOVAL");
      filter.addAction("android.intent.action.MEDIA_UNMOUNTABLE");
      filter.addAction("android.intent.action.MEDIA_EJECT");
      final StorageStateObservable.StorageBroadcastReceiver broadcastReceiver = new StorageStateObservable.StorageBroadcastReceiver(emitter);
      Disposable disposable = Disposables.fromAction(new Action() {
         @Override
         public final void run() {
            context.unregisterReceiver(broadcastReceiver);
         }
      });
      // Setting the disposable before registering keeps the unregister action in place for the
      // receiver added on the next line.
      emitter.setDisposable(disposable);
      context.registerReceiver(broadcastReceiver, filter);
      if (!emitter.isDisposed()) {
         // The initial emission gives subscribers the current state without waiting for a
         // broadcast; loadDirectories decides from it whether to start watching.
         emitter.onNext(Environment.getExternalStorageState());
      }

   }

   public StorageStateObservable(Context context) {
      this.context = context;
   }

   // Emits the current external storage state on every media broadcast.
   public static final class StorageBroadcastReceiver extends BroadcastReceiver {
      /**
       * Shared with the enclosing subscription and checked before each emission.
       */
      final ObservableEmitter emitter;

      public StorageBroadcastReceiver(ObservableEmitter emitter) {
         this.emitter = emitter;
      }

      @Override
      public void onReceive(Context context, Intent intent) {
         if (!emitter.isDisposed()) {
            // Reads the state fresh, so the intent's action does not matter; for example, a
            // MEDIA_MOUNTED broadcast emits whatever state the platform reports at that moment.
            String externalStorageState = Environment.getExternalStorageState();
            emitter.onNext(externalStorageState);
         }
      }
   }
}
