package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ActionConsumer<O> implements Consumer<O> {
    private final Function1 action;
    ActionConsumer(Function1 action) {
        this.action = action;
    }

    @Override
    public final void accept(O o) {
        Intrinsics.checkExpressionValueIsNotNull(action.invoke(o), "invoke(...)");
    }
}
