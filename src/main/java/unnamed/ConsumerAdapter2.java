/*
 * Adapts a Function1 to Consumer: each accepted value is passed to invoke.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

final class ConsumerAdapter2 implements Consumer {
    private final Function1 handler;

    ConsumerAdapter2(Function1 handler) {
        this.handler = handler;
    }

    @Override
    public final void accept(Object value) {
        this.handler.invoke(value);
    }
}
