/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer. accept calls the function and
 * throws if it returns null, so the wrapped handlers must return Unit.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumer3 implements Consumer {
    private final Function1 function;

    FunctionConsumer3(Function1 function) {
        this.function = function;
    }

    public final void accept(Object obj) {
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(obj), "invoke(...)");
    }
}
