package unnamed;

import io.reactivex.functions.Consumer;

public final class Function1Consumer implements Consumer {
    private final cjv function;

    public Function1Consumer(cjv function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        ckh.g(this.function.ak(obj), "invoke(...)");
    }
}
