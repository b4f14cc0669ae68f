/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer: accept calls it with each value,
 * discards the result and throws IllegalStateException if that result is null.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumer implements Consumer {
        private final Function1 function;

        FunctionConsumer(Function1 function) {
            this.function = function;
        }

        @Override
        public final void accept(Object p1) {
            Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(p1), "invoke(...)");
        }
}
