/*
 * Adapts a Kotlin no-argument function to an RxJava Action; SortOrderStore uses it to run
 * NoOpAction on completion.
 */
package unnamed;

import io.reactivex.functions.Action;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class InvokeAction implements Action {
    private final Function0 action;

    InvokeAction(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        // Throws IllegalStateException if the function returns null; NoOpAction returns Unit, so
        // it passes.
        Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(), "invoke(...)");
    }
}
