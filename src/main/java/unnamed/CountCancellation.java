/*
 * Adapts a CancellationSignal to an RxJava Action; BucketCountQuery uses it so disposing the
 * emitter cancels the count query's signal.
 */
package unnamed;

import android.os.CancellationSignal;

import io.reactivex.functions.Action;

public final class CountCancellation implements Action {
   final CancellationSignal signal;

   @Override
   public final void run() {
     signal.cancel();
   }

   public CountCancellation(CancellationSignal signal) {
      this.signal = signal;
   }
}
