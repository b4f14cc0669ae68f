/*
 * Adapts a Function1 to Consumer, so each accepted value goes unchanged to invoke.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

final class NextConsumer implements Consumer {
    private final Function1 function;

    NextConsumer(final Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(final Object value) {
        this.function.invoke(value);
    }
}
