package unnamed;

import io.reactivex.functions.Consumer;

final class FunctionConsumer2<T> implements Consumer<T> {
    private final cjv observerAction;

    FunctionConsumer2(cjv observerAction) {
        this.observerAction = observerAction;
    }

    @Override
    public final void accept(T value) {
        this.observerAction.ak(value);
    }
}
