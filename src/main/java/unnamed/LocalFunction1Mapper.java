package unnamed;

import io.reactivex.functions.Function;

final class LocalFunction1Mapper implements Function {
    private final cjv function;

    LocalFunction1Mapper(cjv function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        return this.function.ak(obj);
    }
}
