/*
 * Package-private RxJava Consumer that runs a Kotlin one-argument function; SortOrderStore uses it
 * to pass errors to a logger.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class InvokeConsumer2 implements Consumer {
    private final Function1 function;

    InvokeConsumer2(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        // A null result from the function throws IllegalStateException; any other result is
        // dropped.
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(obj), "invoke(...)");
    }
}
