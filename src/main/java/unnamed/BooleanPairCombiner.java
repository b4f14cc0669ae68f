/*
 * Adapts a Kotlin two-argument function to an RxJava BiFunction so Single.zip can combine the
 * purchase and promocode flags.
 */
package unnamed;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.functions.Function2;

final class BooleanPairCombiner<T1, T2, R> implements BiFunction<T1, T2, R> {
    private final Function2 combiner;

    BooleanPairCombiner(Function2 combiner) {
        this.combiner = combiner;
    }

    @Override
    public final R apply(T1 t1, T2 t2) {
        return (R) combiner.invoke(t1, t2);
    }
}
