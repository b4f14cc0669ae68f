package unnamed;

final class InvokeAction implements cba {
    private final cju action;

    InvokeAction(cju action) {
        this.action = action;
    }

    @Override
    public final void run() {
        ckh.g(this.action.invoke(), "invoke(...)");
    }
}
