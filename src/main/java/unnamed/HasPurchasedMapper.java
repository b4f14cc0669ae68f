/*
 * Adapts a Kotlin one-argument function to an RxJava Function, used to map loaded products to the
 * purchased flag.
 */
package unnamed;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class HasPurchasedMapper<T, R> implements Function<T, R> {
    private final Function1 predicate;

    HasPurchasedMapper(Function1 predicate) {
        this.predicate = predicate;
    }

    @Override
    public final R apply(T t) {
        return (R) predicate.invoke(t);
    }
}
