/*
 * Adapts a Function0 to Action: run invokes the wrapped function and drops its result.
 */
package unnamed;

import io.reactivex.functions.Action;
import kotlin.jvm.functions.Function0;

final class FunctionCompletionAction implements Action {
    private final Function0 completion;

    FunctionCompletionAction(Function0 completion) {
        this.completion = completion;
    }

    @Override
    public final void run() {
        this.completion.invoke();
    }
}
