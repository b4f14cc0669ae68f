/*
 * Kotlin no-argument function that does nothing and returns Unit; SortOrderStore wraps it as its
 * completion callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public Object invoke() {
        noOp();
        // Returning Unit rather than null lets the non-null check in InvokeAction pass.
        return Unit.INSTANCE;
    }

    public NoOpAction() {
        super(0);
    }

    public final void noOp() {
    }
}
