/*
 * Adapts a CancellationSignal to an RxJava Action; ImageListQuery uses it so disposing the emitter
 * cancels the image query's signal.
 */
package unnamed;

import android.os.CancellationSignal;

import io.reactivex.functions.Action;

public final class ImageListCancellation implements Action {
   final CancellationSignal signal;

   @Override
   public final void run() {
     signal.cancel();
   }

   public ImageListCancellation(CancellationSignal signal) {
      this.signal = signal;
   }
}
