/*
 * Calls cancel() on the CancellationSignal it holds each time run is called; QueryListOnSubscribe
 * passes it to Disposables.fromAction.
 */
package unnamed;

import io.reactivex.functions.Action;

import android.os.CancellationSignal;

public final class CancelSignalAction implements Action {
   final CancellationSignal signal;

   public CancelSignalAction(CancellationSignal signal) {
      this.signal = signal;
   }

   public final void run() {
      signal.cancel();
   }
}
