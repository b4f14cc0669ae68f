package unnamed;

import io.reactivex.functions.Consumer;

final class InvokeConsumer2 implements Consumer {
    private final cjv function;

    InvokeConsumer2(cjv function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        ckh.g(this.function.ak(obj), "invoke(...)");
    }
}
