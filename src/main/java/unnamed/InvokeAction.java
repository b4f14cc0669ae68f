package unnamed;

import io.reactivex.functions.Action;

final class InvokeAction implements Action {
    private final cju action;

    InvokeAction(cju action) {
        this.action = action;
    }

    @Override
    public final void run() {
        ckh.g(this.action.invoke(), "invoke(...)");
    }
}
