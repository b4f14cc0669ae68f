/*
 * Adapts a Kotlin Function0 to an RxJava Action, so the translation timeout timer can call back
 * into the presenter. run throws if the handler returns null instead of Unit.
 */
package unnamed;

import io.reactivex.functions.Action;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class RttOnlineTimeoutAction implements Action {
    private final Function0 timeoutHandler;

    RttOnlineTimeoutAction(Function0 timeoutHandler) {
        this.timeoutHandler = timeoutHandler;
    }

    public final void run() {
        Object invoke = this.timeoutHandler.invoke();
        Intrinsics.checkExpressionValueIsNotNull(invoke, "invoke(...)");
    }
}
