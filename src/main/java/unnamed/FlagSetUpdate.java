/*
 * Stateless search-state update, shared as INSTANCE and returned by onSearchOldestStarted, that
 * copies the state with its fifth flag argument set to true.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FlagSetUpdate extends Lambda implements Function1 {
    public static final FlagSetUpdate INSTANCE = new FlagSetUpdate();

    FlagSetUpdate() {
        super(1);
    }

    public final ImageSearch.State setFlagTrue(ImageSearch.State previousState) {
        Intrinsics.checkParameterIsNotNull(previousState, "previousState");
        // Only the fifth boolean is non-default; mask 495 goes with it, and copyWithDefaults
        // decides from it which arguments apply.
        return ImageSearch.State.copyWithDefaults(previousState, false, false, false, false, true, null, null, 0L, 0L, 495, null);
    }

    @Override
    public Object invoke(Object obj) {
        return setFlagTrue((ImageSearch.State) obj);
    }
}
