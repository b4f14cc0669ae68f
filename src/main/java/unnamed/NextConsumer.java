/*
 * Adapts a cjv to Consumer, so each accepted value goes unchanged to ak.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class NextConsumer implements Consumer {
    private final cjv function;

    NextConsumer(final cjv function) {
        this.function = function;
    }

    @Override
    public final void accept(final Object p0) {
        this.function.ak(p0);
    }
}
