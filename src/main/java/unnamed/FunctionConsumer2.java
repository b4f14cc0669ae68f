/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so a lambda returning Unit can
 * serve as a success or error callback.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

final class FunctionConsumer2<T> implements Consumer<T> {
    private final Function1 observerAction;

    FunctionConsumer2(Function1 observerAction) {
        this.observerAction = observerAction;
    }

    @Override
    public final void accept(T value) {
        this.observerAction.invoke(value);
    }
}
