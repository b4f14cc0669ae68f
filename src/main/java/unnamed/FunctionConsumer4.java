/*
 * Adapts a Kotlin Function1 to an RxJava Consumer: accept calls the function with the value and
 * fails if it returns null, discarding any other result.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumer4 implements Consumer {
    private final Function1 function;

    FunctionConsumer4(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        Object result = this.function.invoke(value);
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
    }
}
