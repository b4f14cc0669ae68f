package unnamed;

import io.reactivex.functions.Function;

public final class Function1Mapper implements Function {
    private final cjv function;

    public Function1Mapper(cjv function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        return this.function.ak(obj);
    }
}
