/*
 * Adapts a cju to cba: run invokes the wrapped function and drops its result.
 */
package unnamed;

final class FunctionCompletionAction implements cba {
    private final cju completion;

    FunctionCompletionAction(cju completion) {
        this.completion = completion;
    }

    @Override
    public final void run() {
        this.completion.invoke();
    }
}
