/*
 * Waits delay milliseconds on a new Timer's thread, then posts runnable to handler, so runnable
 * runs on the handler's thread and not on the timer's.
 */
package unnamed;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public final class HandlerUtils {
   public static final void postDelayed(final Handler handler, final Runnable runnable, long delay) {
      final Timer timer = new Timer();
      timer.schedule((TimerTask)(new TimerTask() {
         @Override
         public void run() {
            timer.cancel();
            handler.post((Runnable)(new Runnable() {
               @Override
               public final void run() {
                  runnable.run();
               }
            }));
         }
      }), delay);
   }
}
