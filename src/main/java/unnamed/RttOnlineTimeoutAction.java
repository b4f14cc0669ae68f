package unnamed;

final class RttOnlineTimeoutAction implements cba {
    private final cju timeoutHandler;

    RttOnlineTimeoutAction(cju timeoutHandler) {
        this.timeoutHandler = timeoutHandler;
    }

    public final void run() {
        Object invoke = this.timeoutHandler.invoke();
        ckh.g(invoke, "invoke(...)");
    }
}
