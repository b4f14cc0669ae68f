/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer, discarding whatever it returns.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ConsumerAdapter3 implements Consumer {
    private final Function1 function;

    ConsumerAdapter3(Function1 function) {
        this.function = function;
    }

    public final void accept(Object p1) {
        // A null result from the function throws IllegalStateException instead of being dropped.
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(p1), "invoke(...)");
    }
}
