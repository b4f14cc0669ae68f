package unnamed;

final class ConsumerAdapter implements cbd {
    private final cjv function;

    ConsumerAdapter(cjv function) {
        this.function = function;
    }

    @Override
    public final void accept(Object t) {
        ckh.g(this.function.ak(t), "invoke(...)");
    }
}
