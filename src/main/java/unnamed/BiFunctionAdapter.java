package unnamed;

final class BiFunctionAdapter implements cbb {
    private final cjw function;

    BiFunctionAdapter(cjw function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        return this.function.h(obj, obj2);
    }
}
