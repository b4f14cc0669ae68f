/*
 * Passes each accepted value to errorHandler.invoke and hands the return value to Intrinsics.checkExpressionValueIsNotNull.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class StackTraceConsumer implements Consumer {
   private final Function1 errorHandler;

   StackTraceConsumer(Function1 errorHandler) {
      this.errorHandler = errorHandler;
   }

   public final void accept(Object it) {
      Object handlerResult = this.errorHandler.invoke(it);
      Intrinsics.checkExpressionValueIsNotNull(handlerResult, "invoke(...)");
   }
}
