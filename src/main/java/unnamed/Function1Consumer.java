/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer; the function's return value is
 * checked and then discarded.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class Function1Consumer implements Consumer {
    private final Function1 function;

    public Function1Consumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        // Throws IllegalStateException if the function returns null, so a function used here must
        // return a value such as Unit.
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(obj), "invoke(...)");
    }
}
