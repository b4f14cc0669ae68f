/*
 * Lets a Kotlin one-argument function serve as an RxJava Function, passing its result straight
 * through.
 */
package unnamed;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

final class FunctionAdapter2 implements Function {
    private final Function1 function;

    FunctionAdapter2(Function1 function) {
        this.function = function;
    }

    public final Object apply(Object p1) {
        return this.function.invoke(p1);
    }
}
