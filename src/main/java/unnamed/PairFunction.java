/*
 * Shared BiFunction that packs its two arguments into a Kotlin Pair, first argument first;
 * PairCombiner passes its raw INSTANCE to combineLatest.
 */
package unnamed;

import kotlin.TuplesKt;

import io.reactivex.functions.BiFunction;
import kotlin.Pair;

final class PairFunction<T1, T2, R> implements BiFunction<T1, T2, Pair<? extends T1, ? extends T2>> {
    public final static PairFunction INSTANCE = new PairFunction<>();

    @Override
    public Pair<T1, T2> apply(T1 t1, T2 t2) {
        return combine(t1, t2);
    }

    public final Pair<T1, T2> combine(T1 t1, T2 t2) {
        return TuplesKt.to(t1, t2);
    }
}
