/*
 * Adapts a Function1 to Consumer, passing every accepted value unchanged to its invoke method.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

final class TranslateConsumer implements Consumer {
    private final Function1 function;

    TranslateConsumer(final Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(final Object value) {
        this.function.invoke(value);
    }
}
