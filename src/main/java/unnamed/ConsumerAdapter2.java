/*
 * Adapts a cjv to cbd: each accepted value is passed to ak.
 */
package unnamed;

final class ConsumerAdapter2 implements cbd {
    private final cjv handler;

    ConsumerAdapter2(cjv handler) {
        this.handler = handler;
    }

    @Override
    public final void accept(Object value) {
        this.handler.ak(value);
    }
}
