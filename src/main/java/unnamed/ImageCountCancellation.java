/*
 * Wraps a CancellationSignal as an RxJava Action whose run cancels that signal, for use as a
 * disposal action.
 */
package unnamed;

import android.os.CancellationSignal;

import io.reactivex.functions.Action;

public final class ImageCountCancellation implements Action {
   final CancellationSignal signal;

   @Override
   public final void run() {
     signal.cancel();
   }

   public ImageCountCancellation(CancellationSignal signal) {
      this.signal = signal;
   }
}
