/*
 * Adapts a NoArgFunction to RunnableAction: run calls invoke and hands the result only to a null
 * check.
 */
package unnamed;

final class InvokeRunnable implements RunnableAction {
    private final NoArgFunction action;

    InvokeRunnable(NoArgFunction function0) {
        this.action = function0;
    }

    @Override
    public final void run() {
        Preconditions.checkExpressionValueIsNotNull(this.action.invoke(), "invoke(...)");
    }
}
