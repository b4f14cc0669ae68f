/*
 * Rx predicate that lets actions through only when the flag given at construction is true; the
 * action is only null-checked, so either every action passes or none does.
 */
package unnamed;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class ActionMatcher implements Predicate {
    final boolean neuralNetworkEnabled;

    ActionMatcher(boolean neuralNetworkEnabled) {
        this.neuralNetworkEnabled = neuralNetworkEnabled;
    }

    public final boolean matches(ImageSearch.Action it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return neuralNetworkEnabled;
    }

    @Override
    public boolean test(Object o) {
        return matches((ImageSearch.Action) o);
    }
}
