/*
 * Adapts a cju to Action, so each run call invokes the stored onComplete once.
 */
package unnamed;

import io.reactivex.functions.Action;

final class InvokeRunnable2 implements Action {
    private final cju onComplete;

    InvokeRunnable2(cju function0) {
        this.onComplete = function0;
    }

    @Override
    public final void run() {
        this.onComplete.invoke();
    }
}
