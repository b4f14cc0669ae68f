package unnamed;

import io.reactivex.functions.Consumer;

final class LocalFunction1Consumer implements Consumer {
    private final cjv function;

    LocalFunction1Consumer(cjv function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        ckh.g(this.function.ak(obj), "invoke(...)");
    }
}
