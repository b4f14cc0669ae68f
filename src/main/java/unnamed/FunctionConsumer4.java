package unnamed;

import io.reactivex.functions.Consumer;

final class FunctionConsumer4 implements Consumer {
    private final cjv function;

    FunctionConsumer4(cjv function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        Object result = this.function.ak(value);
        ckh.g(result, "invoke(...)");
    }
}
