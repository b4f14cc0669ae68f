/*
 * Adapts a cju to Action: run invokes the wrapped function and drops its result.
 */
package unnamed;

import io.reactivex.functions.Action;

final class FunctionCompletionAction implements Action {
    private final cju completion;

    FunctionCompletionAction(cju completion) {
        this.completion = completion;
    }

    @Override
    public final void run() {
        this.completion.invoke();
    }
}
