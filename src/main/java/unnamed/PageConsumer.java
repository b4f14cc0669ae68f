/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer; the bucket pager uses it to hand
 * errors to the function from RxErrorLoggers.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class PageConsumer implements Consumer {

    private final Function1 function;

    PageConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object object) {
        function.invoke(object);
    }


}
