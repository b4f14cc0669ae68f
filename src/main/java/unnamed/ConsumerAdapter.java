package unnamed;

import io.reactivex.functions.Consumer;

final class ConsumerAdapter implements Consumer {
    private final cjv function;

    ConsumerAdapter(cjv function) {
        this.function = function;
    }

    @Override
    public final void accept(Object t) {
        ckh.g(this.function.ak(t), "invoke(...)");
    }
}
