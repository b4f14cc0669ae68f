/*
 * Forwards each received intent to the emitter it holds, calling onNext only while it is not disposed;
 * SystemUtils.broadcastReceiver creates, registers and unregisters it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.ObservableEmitter;

public final class EmitterReceiver extends BroadcastReceiver {
   final ObservableEmitter<Intent> emitter;

   EmitterReceiver(ObservableEmitter<Intent> emitter) {
      this.emitter = emitter;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      ObservableEmitter<Intent> currentEmitter = this.emitter;
      if (!currentEmitter.isDisposed()) {
         this.emitter.onNext(intent);
      }

   }
}
