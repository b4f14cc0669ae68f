package unnamed;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

final class InvokeAction implements Action {
    private final cju action;

    InvokeAction(cju action) {
        this.action = action;
    }

    @Override
    public final void run() {
        Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(), "invoke(...)");
    }
}
