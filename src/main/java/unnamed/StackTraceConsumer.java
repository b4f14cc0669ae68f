/*
 * Passes each accepted value to errorHandler.ak and hands the return value to Intrinsics.checkExpressionValueIsNotNull.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final class StackTraceConsumer implements Consumer {
   private final cjv errorHandler;

   StackTraceConsumer(cjv errorHandler) {
      this.errorHandler = errorHandler;
   }

   public final void accept(Object it) {
      Object handlerResult = this.errorHandler.ak(it);
      Intrinsics.checkExpressionValueIsNotNull(handlerResult, "invoke(...)");
   }
}
