/*
 * Lets a Kotlin two-argument function serve as an RxJava BiFunction, returning its result
 * unchanged.
 */
package unnamed;

import io.reactivex.functions.BiFunction;
import kotlin.jvm.functions.Function2;

final class BiFunctionAdapter3 implements BiFunction {
    private final Function2 function;

    BiFunctionAdapter3(Function2 function) {
        this.function = function;
    }

    public final Object apply(Object p1, Object p2) {
        return this.function.invoke(p1, p2);
    }
}
