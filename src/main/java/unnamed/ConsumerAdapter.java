/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so presenters can pass bound method
 * references as subscribe callbacks.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final class ConsumerAdapter implements Consumer {
    private final Function1 function;

    ConsumerAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object t) {
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(t), "invoke(...)");
    }
}
