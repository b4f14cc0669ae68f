/*
 * Adapts a Function1 to a Consumer by running the function on each item.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ActionConsumer<O> implements Consumer<O> {
    private final Function1 action;
    ActionConsumer(Function1 action) {
        this.action = action;
    }

    @Override
    public final void accept(O o) {
        // The function's result is discarded; the check only makes accept fail when the function
        // returns null.
        Intrinsics.checkExpressionValueIsNotNull(action.invoke(o), "invoke(...)");
    }
}
