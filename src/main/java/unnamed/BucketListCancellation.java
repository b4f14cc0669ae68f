/*
 * Adapts a CancellationSignal to an RxJava Action; BucketListQuery uses it so disposing the
 * emitter cancels the bucket query's signal.
 */
package unnamed;

import android.os.CancellationSignal;

import io.reactivex.functions.Action;

public final class BucketListCancellation implements Action {
   final CancellationSignal signal;

   @Override
   public final void run() {
     signal.cancel();
   }

   public BucketListCancellation(CancellationSignal signal) {
      this.signal = signal;
   }
}
