/*
 * Adapts a cjv to cbd, passing every accepted value unchanged to its ak method.
 */
package unnamed;

final class TranslateConsumer implements cbd {
    private final cjv function;

    TranslateConsumer(final cjv function) {
        this.function = function;
    }

    @Override
    public final void accept(final Object p0) {
        this.function.ak(p0);
    }
}
