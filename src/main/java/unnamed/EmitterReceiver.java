/*
 * Forwards each received intent to the ObservableEmitter it holds, calling aX only while zt() returns false;
 * SystemUtils.broadcastReceiver creates, registers and unregisters it.
 */
package unnamed;

import io.reactivex.ObservableEmitter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class EmitterReceiver extends BroadcastReceiver {
   final ObservableEmitter emitter;

   EmitterReceiver(ObservableEmitter emitter) {
      this.emitter = emitter;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      ObservableEmitter currentEmitter = this.emitter;
      if (!currentEmitter.isDisposed()) {
         this.emitter.onNext(intent);
      }

   }
}
