/*
 * Adapts a Kotlin no-argument function to a Callable, returning whatever the function produces on
 * each call.
 */
package unnamed;

import java.util.concurrent.Callable;
import kotlin.jvm.functions.Function0;

final class CallableAdapter implements Callable {
    private final Function0 function;

    CallableAdapter(Function0 function) {
        this.function = function;
    }

    @Override
    public final Object call() {
        return function.invoke();
    }
}
