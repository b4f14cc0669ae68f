/*
 * Adapts a Kotlin one-argument function to an RxJava Function, returning whatever the wrapped
 * function returns for each value.
 */
package unnamed;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class ImageMapper implements Function {

    private final Function1 function;

    ImageMapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object object) {
        return function.invoke(object);
    }
}
