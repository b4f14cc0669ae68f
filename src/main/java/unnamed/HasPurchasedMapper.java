package unnamed;

import kotlin.jvm.functions.Function1;

final class HasPurchasedMapper implements RxFunction {
    private final Function1 predicate;

    HasPurchasedMapper(Function1 predicate) {
        this.predicate = predicate;
    }

    @Override
    public final Object apply(Object t) {
        return predicate.invoke(t);
    }
}
