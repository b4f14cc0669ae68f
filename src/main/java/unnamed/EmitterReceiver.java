/*
 * Forwards each received intent to the cab it holds, calling aX only while zt() returns false;
 * SystemUtils.broadcastReceiver creates, registers and unregisters it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class EmitterReceiver extends BroadcastReceiver {
   final cab emitter;

   EmitterReceiver(cab emitter) {
      this.emitter = emitter;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      cab currentEmitter = this.emitter;
      if (!currentEmitter.zt()) {
         this.emitter.aX(intent);
      }

   }
}
