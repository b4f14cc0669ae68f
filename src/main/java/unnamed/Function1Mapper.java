package unnamed;

public final class Function1Mapper implements cbe {
    private final cjv function;

    public Function1Mapper(cjv function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        return this.function.ak(obj);
    }
}
