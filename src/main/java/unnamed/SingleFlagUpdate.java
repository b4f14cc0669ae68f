/*
 * Search-state update returned by onNeuralNetworkHintShown; it copies the state with the given
 * flag passed as its second boolean argument.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SingleFlagUpdate extends Lambda implements Function1 {
    /**
     * The flag given to onNeuralNetworkHintShown, fixed when the update is created.
     */
    final boolean $allowMultiple;

    SingleFlagUpdate(boolean allowMultiple) {
        super(1);
        this.$allowMultiple = allowMultiple;
    }

    public final ImageSearch.State setAllowMultiple(ImageSearch.State previousState) {
        Intrinsics.checkParameterIsNotNull(previousState, "previousState");
        // Every other argument is a default; mask 509 goes with them, and copyWithDefaults decides
        // from it which arguments apply.
        return ImageSearch.State.copyWithDefaults(previousState, false, this.$allowMultiple, false, false, false, null, null, 0L, 0L, 509, null);
    }

    @Override
    public Object invoke(Object obj) {
        return setAllowMultiple((ImageSearch.State) obj);
    }
}
