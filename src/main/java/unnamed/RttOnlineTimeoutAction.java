package unnamed;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

final class RttOnlineTimeoutAction implements Action {
    private final cju timeoutHandler;

    RttOnlineTimeoutAction(cju timeoutHandler) {
        this.timeoutHandler = timeoutHandler;
    }

    public final void run() {
        Object invoke = this.timeoutHandler.invoke();
        Intrinsics.checkExpressionValueIsNotNull(invoke, "invoke(...)");
    }
}
