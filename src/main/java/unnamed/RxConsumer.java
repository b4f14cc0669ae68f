/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so the presenter's function
 * references can be passed to subscribe. The function's result is checked for null and then
 * discarded.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class RxConsumer implements Consumer {
    private final Function1 function;

    RxConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        Object result = this.function.invoke(value);
        // The wrapped handlers return Unit, so this check passes for them.
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
    }
}
