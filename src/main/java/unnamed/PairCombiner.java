/*
 * Stateless singleton that merges two RxJava streams with combineLatest, emitting a Kotlin Pair of
 * the latest value from each once both have emitted.
 */
package unnamed;

import io.reactivex.Observable;
import kotlin.Pair;

public final class PairCombiner {
    public final static PairCombiner INSTANCE = new PairCombiner();

    private PairCombiner() {
    }

    public final <T1, T2> Observable<Pair<T1, T2>> combineLatestPairs(Observable<T1> source1,
                                                                      Observable<T2> source2) {
        return Observable.combineLatest(source1, source2, PairFunction.INSTANCE);
    }
}
