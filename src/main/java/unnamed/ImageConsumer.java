/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, calling it with each value and
 * discarding its result.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class ImageConsumer implements Consumer {

    private final Function1 function;

    ImageConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object object) {
        function.invoke(object);
    }
}
