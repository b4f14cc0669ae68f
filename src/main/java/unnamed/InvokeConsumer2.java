package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final class InvokeConsumer2 implements Consumer {
    private final cjv function;

    InvokeConsumer2(cjv function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        Intrinsics.checkExpressionValueIsNotNull(this.function.ak(obj), "invoke(...)");
    }
}
