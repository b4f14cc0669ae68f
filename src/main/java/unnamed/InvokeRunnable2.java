/*
 * Adapts a Function0 to Action, so each run call invokes the stored onComplete once.
 */
package unnamed;

import io.reactivex.functions.Action;
import kotlin.jvm.functions.Function0;

final class InvokeRunnable2 implements Action {
    private final Function0 onComplete;

    InvokeRunnable2(Function0 onComplete) {
        this.onComplete = onComplete;
    }

    @Override
    public final void run() {
        this.onComplete.invoke();
    }
}
