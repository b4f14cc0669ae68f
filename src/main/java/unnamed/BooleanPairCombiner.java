package unnamed;

import kotlin.jvm.functions.Function2;

final class BooleanPairCombiner implements RxBiFunction {
    private final Function2 combiner;

    BooleanPairCombiner(Function2 combiner) {
        this.combiner = combiner;
    }

    @Override
    public final Object apply(Object t1, Object t2) {
        return combiner.invoke(t1, t2);
    }
}
