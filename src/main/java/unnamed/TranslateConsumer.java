/*
 * Adapts a cjv to Consumer, passing every accepted value unchanged to its ak method.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class TranslateConsumer implements Consumer {
    private final cjv function;

    TranslateConsumer(final cjv function) {
        this.function = function;
    }

    @Override
    public final void accept(final Object p0) {
        this.function.ak(p0);
    }
}
