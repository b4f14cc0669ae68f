/*
 * Passes each accepted value to errorHandler.ak and hands the return value to ckh.g.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class StackTraceConsumer implements Consumer {
   private final cjv errorHandler;

   StackTraceConsumer(cjv errorHandler) {
      this.errorHandler = errorHandler;
   }

   public final void accept(Object it) {
      Object handlerResult = this.errorHandler.ak(it);
      ckh.g(handlerResult, "invoke(...)");
   }
}
