/*
 * Wraps a Kotlin Function1 as an RxJava Consumer. It runs the function on each item and throws if
 * the function returns null instead of a value such as Unit.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ErrorConsumer<O> implements Consumer<O> {
    private final Function1 action;
    ErrorConsumer(Function1 action) {
        this.action = action;
    }

    @Override
    public final void accept(O o) {
        Intrinsics.checkExpressionValueIsNotNull(action.invoke(o), "invoke(...)");
    }
}
