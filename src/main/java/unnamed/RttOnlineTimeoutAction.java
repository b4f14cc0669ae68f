package unnamed;

import io.reactivex.functions.Action;

final class RttOnlineTimeoutAction implements Action {
    private final cju timeoutHandler;

    RttOnlineTimeoutAction(cju timeoutHandler) {
        this.timeoutHandler = timeoutHandler;
    }

    public final void run() {
        Object invoke = this.timeoutHandler.invoke();
        ckh.g(invoke, "invoke(...)");
    }
}
