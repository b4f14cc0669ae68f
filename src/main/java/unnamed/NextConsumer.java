/*
 * Adapts a cjv to cbd, so each accepted value goes unchanged to ak.
 */
package unnamed;

final class NextConsumer implements cbd {
    private final cjv function;

    NextConsumer(final cjv function) {
        this.function = function;
    }

    @Override
    public final void accept(final Object p0) {
        this.function.ak(p0);
    }
}
