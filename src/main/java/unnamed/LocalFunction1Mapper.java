/*
 * Package-private adapter that exposes a Kotlin one-argument function as an RxJava mapping
 * Function.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Function;

final class LocalFunction1Mapper implements Function {
    private final Function1 function;

    LocalFunction1Mapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // Delegates directly, so the operator receives whatever the function returns.
        return this.function.invoke(obj);
    }
}
