/*
 * Adapts a Kotlin function to an RxJava Consumer: accept passes each value to the handler and
 * requires a non-null result, which a function returning Unit satisfies.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class PremiumStatusConsumer implements Consumer {
   private final Function1 handler;

   PremiumStatusConsumer(Function1 handler) {
      this.handler = handler;
   }

   @Override
   public final void accept(Object value) {
      Object result = this.handler.invoke(value);
      Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
   }
}
