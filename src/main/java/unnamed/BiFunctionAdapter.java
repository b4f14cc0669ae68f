/*
 * Adapts a Kotlin two-argument function to RxJava's BiFunction, so it can be given to operators
 * that combine two values.
 */
package unnamed;

import io.reactivex.functions.BiFunction;
import kotlin.jvm.functions.Function2;

final class BiFunctionAdapter implements BiFunction {
    private final Function2 function;

    BiFunctionAdapter(Function2 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object t, Object u) {
        // The function's result is returned unchanged, with no null check.
        return this.function.invoke(t, u);
    }
}
