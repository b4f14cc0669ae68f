/*
 * Public adapter that lets a Kotlin one-argument function serve as an RxJava mapping Function,
 * e.g. in map or flatMap.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Function;

public final class Function1Mapper implements Function {
    private final Function1 function;

    public Function1Mapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // The result is passed back without any null check.
        return this.function.invoke(obj);
    }
}
