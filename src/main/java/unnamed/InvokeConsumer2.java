package unnamed;

final class InvokeConsumer2 implements cbd {
    private final cjv function;

    InvokeConsumer2(cjv function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        ckh.g(this.function.ak(obj), "invoke(...)");
    }
}
