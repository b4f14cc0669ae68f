/*
 * Adapts a cjv to Consumer: each accepted value is passed to ak.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class ConsumerAdapter2 implements Consumer {
    private final cjv handler;

    ConsumerAdapter2(cjv handler) {
        this.handler = handler;
    }

    @Override
    public final void accept(Object value) {
        this.handler.ak(value);
    }
}
